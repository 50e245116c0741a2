package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

/**
 * Where the user started adding a review.
 */
enum class AddReviewStartingFlow {
    MAIN_PAGE,
    MAIN_PAGE_BLANK,
    MAIN_PAGE_WIDGET_NEW,
    MAIN_DETAILS_WIDGET
}
