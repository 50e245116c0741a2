package ro.calmero.android.cleancode.user.domain

import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler
import ro.calmero.android.cleancode.user.domain.usecase.DeleteWishlistAndCartCachesTask

object UserCacheUtils {

    /**
     * Clears the kept wishlist and cart count in the background; the outcome is not acted on.
     */
    fun clearWishlistAndCartCaches(useCaseHandler: UseCaseHandler, task: DeleteWishlistAndCartCachesTask) {
        useCaseHandler.execute(task, DeleteWishlistAndCartCachesTask.RequestValues(),
            object : UseCase.UseCaseCallback<DeleteWishlistAndCartCachesTask.ResponseValue> {
                override fun onSuccess(response: DeleteWishlistAndCartCachesTask.ResponseValue) = Unit

                override fun onError(failReason: Throwable?) = Unit
            })
    }
}
