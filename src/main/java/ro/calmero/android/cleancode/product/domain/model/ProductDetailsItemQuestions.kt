/*
 * Builds the questions-and-answers widget for product details. create returns null only when the
 * feature flag is off. Otherwise it maps the product's first question into a filled item. When
 * that cannot be done, it returns an item whose fields are all null.
 */
package ro.calmero.android.cleancode.product.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode._common.di.provideProductQuestionMapper
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Question

/**
 * Questions And Answers widget.
 */
data class ProductDetailsItemQuestions private constructor(
    val data: Question?,
    val totalQuestions: Int?,
    val firstAnswer: Answer?
) : DisplayableProductDetailsItem, Serializable {

    override val SORT_ID = "reviewsAndQuestions"

    companion object {

        fun create(item: ProductDomainLayer, isProductQuestionEnabled: Boolean, firstAnswer: Answer? = null): ProductDetailsItemQuestions? {

            if (!isProductQuestionEnabled) return null

            // A firstAnswer passed by the caller wins over the mapped question's first answer.
            // totalQuestions is taken from the holder's count.
            item.product.feedback?.questions?.let { questionsHolder ->
                provideProductQuestionMapper().fromEntity(questionsHolder.firstQuestion)?.let { question ->
                    return ProductDetailsItemQuestions(
                        question,
                        questionsHolder.count,
                        firstAnswer ?: question.answers?.firstOrNull()
                    )
                }
            }

            // Reached when feedback or questions are absent or the mapper yields null. The widget
            // is still returned, with no data.
            return ProductDetailsItemQuestions(null, null, null)

        }
    }
}
