package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName

/**
 * A picture of a review being written, by the public address it was uploaded to.
 */
data class ReviewRequestFileEntity(
    @SerializedName("url")
    val url: String
)
