package ro.calmero.android.cleancode.product.presentation.details._questions.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewUserEntity

/**
 * A product question and its answers as the questions calls return it.
 */
data class ProductQuestionEntity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("content") val content: String? = null,
    @SerializedName("content_no_tags") val contentWithNoTags: String? = null,
    @SerializedName("user") val user: ProductReviewUserEntity? = null,
    @SerializedName("answers") val answers: List<AnswerEntity>? = null,
    @SerializedName("created") val creationDate: String? = null
) : Serializable
