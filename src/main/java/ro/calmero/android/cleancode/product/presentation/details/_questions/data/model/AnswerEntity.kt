package ro.calmero.android.cleancode.product.presentation.details._questions.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewUserEntity

/**
 * An answer to a product question as the questions calls return it.
 */
data class AnswerEntity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("content") val content: String? = null,
    @SerializedName("content_no_tags") val contentWithNoTags: String? = null,
    @SerializedName("votes") val votes: Int = 0,
    @SerializedName("voted") val currentCustomerHasVoted: Boolean = false,
    @SerializedName("user") val user: ProductReviewUserEntity? = null,
    @SerializedName("created") val creationDate: String? = null
) : Serializable
