package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName

/**
 * A title offered for a review of the chosen rating.
 */
data class ReviewTitleSuggestionEntity(
    @SerializedName("title")
    val title: String? = null
)
