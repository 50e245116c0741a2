package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem

/**
 * A product's rating and the summary of its reviews, as the product arrives from the server.
 */
data class ProductFeedback(
    @SerializedName("rating")
    val rating: Float = 0f,
    @SerializedName("reviews")
    val reviews: ProductReviewsData? = null,
    @SerializedName("questions")
    val questions: ro.calmero.android.cleancode.product.presentation.details._questions.data.model.ProductQuestionsSummary? = null,
) : Serializable, DisplayableReviewItem
