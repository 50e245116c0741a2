/*
 * Carries a Float rating, a separate String form of it and the review count.
 */
package ro.calmero.android.features.reviews.productreview

data class ProductRatingStateItem(
    val rating: Float,
    val ratingValue: String,
    val reviewsCount: Int,
)
