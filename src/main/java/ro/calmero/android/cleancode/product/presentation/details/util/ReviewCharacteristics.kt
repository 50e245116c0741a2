package ro.calmero.android.cleancode.product.presentation.details.util

import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.ReviewCharacteristic
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewCharacteristicDomainModel

/**
 * The characteristics that reviews rated, with their average rating; unrated ones (0) are left out.
 */
fun getReviewCharacteristics(averageRatings: List<ReviewCharacteristic>?): List<ReviewCharacteristicDomainModel> =
    averageRatings?.filter { (it.rating ?: 0f) != 0f }?.map {
        ReviewCharacteristicDomainModel(it.characteristicsId.orEmpty(), it.name.orEmpty(), it.rating ?: 0f)
    }.orEmpty()
