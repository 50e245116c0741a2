/*
 * Adds or removes a batch of products in a favorites list, then updates the bottom navigation
 * badge. Params picks the direction through shouldAdd. The same referrer, query ref, list id and
 * products go to whichever data-source call is chosen. Once that call completes, the badge
 * observer gets the signed change in the favorites count.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.cross_components_observers.CrossComponentsObserverDIHelper
import ro.calmero.android.utils.cross_components_observers.badges.BottomNavBadgePayload

class AddRemoveProductsToFavoritesTask(private val repo: FavoritesDataSource) : CompletableUseCase<AddRemoveProductsToFavoritesTask.Params?>() {

    override fun buildUseCaseCompletable(params: Params?): Completable =
        requireNotNull(params) { "Params cannot be null" }.let {
            if (it.shouldAdd) {
                repo.addProducts(it.headerReferer, it.queryRef, it.listId, it.products)
            } else {
                repo.removeProducts(it.headerReferer, it.queryRef, it.listId, it.products)
            }
                .doOnComplete {
                    CrossComponentsObserverDIHelper.bottomNavBadgeObserver.emit(BottomNavBadgePayload.FavouritesBottomNavBadgePayload(countDiff = getDifference(it)))
                }
        }

    /**
     * The signed change for the badge: removing three products gives 3 * -1 = -3, and an empty
     * product list gives 0 either way.
     */
    private fun getDifference(params: Params) = params.products.size * params.shouldAdd.toMultiplier()

    private fun Boolean.toMultiplier() = if (this) 1 else -1

    data class Params(
        val shouldAdd: Boolean,
        val listId: String?,
        val products: List<Product>,
        val headerReferer: String? = null,
        val queryRef: String? = null
    )
}
