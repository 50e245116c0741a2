/*
 * Counts favorite products as the size of the fetched pnk list. A null at any level of the nested
 * response counts as 0.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource

class GetFavoriteProductsCountTask(private val repo: FavoritesDataSource) : SingleUseCaseWithChecks<Int, Any?>() {

    override fun buildUseCaseSingle(params: Any?): Single<Int> = repo
        .getAllProductPnks()
        .map { it.data?.data?.items?.size ?: 0 }
}
