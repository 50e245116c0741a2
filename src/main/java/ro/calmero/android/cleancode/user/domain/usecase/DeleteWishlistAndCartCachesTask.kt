package ro.calmero.android.cleancode.user.domain.usecase

import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode.cart.data.source.CartDataSource
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource

/**
 * Forgets the kept wishlist (its products and their pnks) and the kept cart count, so that they
 * are fetched again for the user that signs in.
 */
class DeleteWishlistAndCartCachesTask(
    private val favoritesRepository: FavoritesDataSource,
    private val cartRepository: CartDataSource
) : UseCase<DeleteWishlistAndCartCachesTask.RequestValues, DeleteWishlistAndCartCachesTask.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues) {
        favoritesRepository.invalidateMemoryDataCache()
        favoritesRepository.invalidatePnksCache()
        cartRepository.deleteCartCountCache()
        useCaseCallback.onSuccess(ResponseValue())
    }

    class RequestValues : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue
}
