/*
 * Holds the star-rating breakdown for a product's reviews, defaulting to five entries ordered from
 * Rating5 down to Rating1.
 */
package ro.calmero.android.features.reviews.productreview

data class ProductRatingDistributionStateItem(
    val ratings: List<ProductRatingDistributionItem> = listOf(
        ProductRatingDistributionItem(ratingType = ProductCharacteristicsRating.Rating5),
        ProductRatingDistributionItem(ratingType = ProductCharacteristicsRating.Rating4),
        ProductRatingDistributionItem(ratingType = ProductCharacteristicsRating.Rating3),
        ProductRatingDistributionItem(ratingType = ProductCharacteristicsRating.Rating2),
        ProductRatingDistributionItem(ratingType = ProductCharacteristicsRating.Rating1)
    )
) {
    /**
     * Set once at construction and left out of equals and copy parameters, so copy with new
     * ratings recomputes it; an empty list yields 0 instead of throwing.
     */
    val maxRating: Int = ratings.maxOfOrNull { it.rating } ?: 0
}
