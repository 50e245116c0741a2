package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

import java.io.Serializable

/**
 * A product characteristic rated in reviews (the average, or the user's own rating while writing).
 */
data class ReviewCharacteristicDomainModel(
    val characteristicId: String,
    val characteristicName: String,
    var rating: Float
) : Serializable
