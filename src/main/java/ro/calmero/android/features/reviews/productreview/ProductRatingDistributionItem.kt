/*
 * Pairs an integer rating, defaulting to 0, with its rating level.
 */
package ro.calmero.android.features.reviews.productreview

data class ProductRatingDistributionItem(
    val rating: Int = 0,
    val ratingType: ProductCharacteristicsRating,
)
