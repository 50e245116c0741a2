package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

/**
 * An item of the reviews listing: the filter bar, the product's feedback header, a review.
 */
interface DisplayableReviewItem
