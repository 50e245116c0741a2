/*
 * Fetches the pnks of every favorite product and reduces the response to a flat list of strings.
 * It ignores its params argument.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource

class GetAllFavoriteProductPnksTask(
    private val repo: FavoritesDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<List<String>, Any?>(responseChecks, failureChecks) {

    override fun buildUseCaseSingle(params: Any?): Single<List<String>> = repo
        .getAllProductPnks()
        .doChecks()
        .map { it.data?.data?.items ?: emptyList<String>() }
}
