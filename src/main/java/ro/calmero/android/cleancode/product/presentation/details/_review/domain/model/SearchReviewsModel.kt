package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

/**
 * The search row of the reviews listing: the text searched for and how many reviews match it.
 */
data class SearchReviewsModel(
    var query: String? = null,
    var match: Int? = null
) : DisplayableReviewItem
