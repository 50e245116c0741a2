/*
 * Lists the actions the product reviews screen can send; being sealed, a when over it can cover
 * every case without an else branch.
 */
package ro.calmero.android.features.reviews.productreview

import ro.calmero.android.features.reviews.productreview.navigation.ProductReviewsExternalEvents
import ro.calmero.android.holders.SortOption

sealed interface ProductReviewsEvent {
    /**
     * Wraps a ProductReviewsExternalEvents so navigation events travel through this same event
     * type.
     */
    data class HandleExternalEvent(val externalEvents: ProductReviewsExternalEvents) : ProductReviewsEvent
    data object LoadMorePictures : ProductReviewsEvent
    data object LoadMoreReviews : ProductReviewsEvent
    data class Like(val id: Int) : ProductReviewsEvent
    data class QueryChanged(val query: String) : ProductReviewsEvent
    data class SelectSortOption(val sortOption: SortOption) : ProductReviewsEvent
    data object ClearFilters : ProductReviewsEvent
    data object DismissLogin : ProductReviewsEvent
    /**
     * Showing and dismissing the sort menu are separate events rather than a single toggle.
     */
    data object DisplaySortMenu : ProductReviewsEvent
    data object DismissSortMenu : ProductReviewsEvent
}
