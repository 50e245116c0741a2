/*
 * Deletes one favorites list by its id. It returns the data source's response with the base class
 * checks chained on through doChecks.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.responses.BaseResponseEmag

class DeleteFavoriteListTask
constructor(
    private val favoritesRepository: FavoritesDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<BaseResponseEmag>, DeleteFavoriteListTask.Params?>(
    responseChecks, failureChecks
) {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<BaseResponseEmag>> {
        // favListId is non-null in Params, so this elvis branch fires only for null params. It
        // throws the same exception type that requireNotNull throws in the sibling tasks.
        val favListId = params?.favListId ?:
            throw IllegalArgumentException("Params cannot be null")

        return favoritesRepository
            .deleteFavoriteList(favListId)
            .doChecks()
    }

    data class Params(val favListId: String)
}
