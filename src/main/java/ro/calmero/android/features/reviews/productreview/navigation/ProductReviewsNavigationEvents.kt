/*
 * Navigation requests that the product reviews feature emits for its host to carry out. OpenLogin
 * and Back carry no data. Every other case carries only what its destination needs: filters, a
 * user hash, a gallery with a position, an info point, the product, or a review.
 */
package ro.calmero.android.features.reviews.productreview.navigation

import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsInfoPoint
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Product

internal sealed interface ProductReviewsNavigationEvents {
    data object OpenLogin : ProductReviewsNavigationEvents
    data object Back : ProductReviewsNavigationEvents
    data class OpenFilters(val filters: FilterHolderModel) : ProductReviewsNavigationEvents
    data class OpenUserReviews(val hash: String) : ProductReviewsNavigationEvents
    /**
     * Pairs the gallery list with a position within that list.
     */
    data class OpenPictures(
        val pictures: List<ImageGallery>,
        val position: Int,
    ) : ProductReviewsNavigationEvents

    data class OpenInfoPoint(val infoPoint: ProductReviewsInfoPoint) : ProductReviewsNavigationEvents
    data class AddReview(val product: Product) : ProductReviewsNavigationEvents
    data class AddSeeComment(val review: ProductReviewsItem) : ProductReviewsNavigationEvents
}
