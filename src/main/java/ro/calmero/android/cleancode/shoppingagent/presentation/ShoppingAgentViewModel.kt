/*
 * Turns events from the shopping agent screen into cache invalidations, so the app's cached
 * favorites or cart count are dropped. The task objects are created once per view model from the
 * injection helpers and are reused for every later event.
 */
package ro.calmero.android.cleancode.shoppingagent.presentation

import org.koin.core.KoinComponent
import ro.calmero.android.cleancode._common._base.CoroutineViewModel
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideInvalidateFavoriteInMemoryCacheTask
import ro.calmero.android.cleancode._common.di.provideInvalidateFavoriteProductPnksTask
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode.shoppingagent.utils.ShoppingAgentEvent

class ShoppingAgentViewModel : CoroutineViewModel(), KoinComponent {

    private val invalidateFavoriteProductPnksTask = provideInvalidateFavoriteProductPnksTask()
    private val invalidateFavoritesMemoryDataCacheTask = provideInvalidateFavoriteInMemoryCacheTask()

    private val deleteCarCountCacheTask = Injection.provideDeleteCartCountCacheTaskRx()

    fun onAgentEvent(event: ShoppingAgentEvent) {
        when (event) {
            // Adding and removing a favorite share one path because either change makes the cached
            // favorites stale.
            ShoppingAgentEvent.FavoriteItemAdd,
            ShoppingAgentEvent.FavoriteItemRemove -> invalidateFavoritesCache()
            ShoppingAgentEvent.CartItemAdd -> invalidateCartCache()
            is ShoppingAgentEvent.Unknown -> {} // do nothing
        }
    }

    private fun invalidateFavoritesCache() {
        // This task reports its result through an Rx completable observer, while the in-memory
        // cache task below is run without an observer.
        invalidateFavoriteProductPnksTask.execute(KtDisposableCompletableObserver())
        invalidateFavoritesMemoryDataCacheTask.execute()
    }

    private fun invalidateCartCache() {
        deleteCarCountCacheTask.execute()
    }
}
