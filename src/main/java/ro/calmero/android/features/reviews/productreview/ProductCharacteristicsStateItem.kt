/*
 * Describes one rated product characteristic. progress divides ratingProgress by 5, so 4.0 gives
 * 0.8.
 */
package ro.calmero.android.features.reviews.productreview

data class ProductCharacteristicsStateItem(
    val characteristicName: String,
    val characteristicId: String,
    val ratingValue: String,
    val ratingProgress: Float,
    val ratingType: ProductCharacteristicsRating,
) {
    val progress: Float
        get() = ratingProgress/ MAX_RATING

    private companion object {
        const val MAX_RATING = 5.0f
    }
}
