package ro.calmero.android.cleancode.product.presentation.details._questions.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The questions part of a product's feedback: how many questions it has and the first of them, with its answers.
 */
data class ProductQuestionsSummary(
    @SerializedName("first_question")
    val firstQuestion: ProductQuestionEntity? = null,
    @SerializedName("count")
    val count: Int = 0
) : Serializable
