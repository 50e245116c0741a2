/*
 * Holds the body sent to add a product review, with Gson mapping each property to the JSON key in
 * its annotation.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.ReviewCharacteristic

/**
 * Only content and rating are non-null; Gson omits null fields by default, so an unset
 * reviewCharacteristics is not sent.
 */
data class AddReviewRequestEntity(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("files")
    val files: List<ReviewRequestFileEntity>?,
    @SerializedName("fitting_option_id")
    val fitOptionId: String?,
    @SerializedName("review_characteristics")
    val reviewCharacteristics: List<ReviewCharacteristic>? = null
)
