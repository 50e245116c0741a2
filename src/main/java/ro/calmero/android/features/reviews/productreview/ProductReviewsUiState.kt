/*
 * Holds the immutable screen state for a product's reviews view: the product, its rating, filter
 * settings, search query, loading flags, the loaded reviews and pictures, characteristics, sort
 * options and an optional info point. Two derived flags combine the review list with the reviews
 * loading flag.
 */
package ro.calmero.android.features.reviews.productreview

import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsInfoPoint
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.SortOption

data class ProductReviewsUiState(
    val product: Product,
    val rating: ProductRatingStateItem,
    val filterModel: FilterHolderModel,
    val query: String = "",
    val isLoadingReviews: Boolean = false,
    val isLoadingPictures: Boolean = false,
    val isSortMenuVisible: Boolean = false,
    val showLoginPrompt: Boolean = false,
    val ratingDistribution: ProductRatingDistributionStateItem = ProductRatingDistributionStateItem(),
    val reviews: List<ProductReviewsItem> = listOf(),
    val pictures: List<ImageGallery> = listOf(),
    val characteristics: List<ProductCharacteristicsStateItem> = listOf(),
    val reviewsSortOptions: List<SortOption> = listOf(),
    val infoPoint: ProductReviewsInfoPoint? = null
) {
    /**
     * Counts as empty only once loading has finished, so an empty list while reviews are still
     * loading is not reported as empty.
     */
    val isEmpty: Boolean get() = reviews.isEmpty() && !isLoadingReviews
    /**
     * Needs a non-empty query, at least one review and no reviews load in progress; for example,
     * query "x" with 3 reviews while loading gives false.
     */
    val hasSearchResults: Boolean get() = query.isNotEmpty() && reviews.isNotEmpty() && !isLoadingReviews
}
