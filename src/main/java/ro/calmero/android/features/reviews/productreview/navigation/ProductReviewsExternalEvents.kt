/*
 * Events sent into the product reviews feature from outside, such as a filter selection to apply.
 */
package ro.calmero.android.features.reviews.productreview.navigation

import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel

sealed interface ProductReviewsExternalEvents {
    data class ApplyFilters(
        val filters: FilterHolderModel,
    ) : ProductReviewsExternalEvents
}
