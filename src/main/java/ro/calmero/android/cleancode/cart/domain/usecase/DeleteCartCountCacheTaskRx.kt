/*
 * Completable use case that clears the cached cart count through CartDataSource; its Unit params
 * are ignored.
 */
package ro.calmero.android.cleancode.cart.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode.cart.data.source.CartDataSource

class DeleteCartCountCacheTaskRx(private val repo: CartDataSource) : CompletableUseCase<Unit>() {

    /**
     * fromAction defers the removal until subscription, so nothing is cleared before execute
     * subscribes.
     */
    override fun buildUseCaseCompletable(params: Unit?): Completable =
        Completable.fromAction { repo.deleteCartCountCache() }

    /** Clears the cached count; its completion is not acted on. */
    fun execute() = execute(KtDisposableCompletableObserver())
}
