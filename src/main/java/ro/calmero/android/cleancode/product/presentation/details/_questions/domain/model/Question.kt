/*
 * Builds a Serializable Question from a ProductQuestionEntity. Turning its answers into Answer
 * objects is left to the AnswerEntityMapper passed to create. The constructor is private, so
 * callers must go through create.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.product.presentation.details._questions.data.mapper.AnswerEntityMapper
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.ProductQuestionEntity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser
import ro.calmero.android.utils.DateUtils

/**
 * answers is a MutableList, so code holding a Question can add or remove answers after it is
 * built.
 */
class Question private constructor(
    val content: String,
    val id: Int,
    val user: ProductReviewUser?,
    val answers: MutableList<Answer>,
    val creationDate: String
) : Serializable {

    companion object {
        private const val serialVersionUID = 4162227945195476932L

        fun create(
            questionEntity: ProductQuestionEntity,
            answersEntityMapper: AnswerEntityMapper
        ): Question {
            // A null answers list reaches the mapper as an empty list, so answers is never null.
            // The mapper's result is copied into a new mutable list. Text and date fall back to ""
            // in the same way as in Answer.
            return Question(
                questionEntity.contentWithNoTags ?: questionEntity.content ?: "",
                questionEntity.id,
                questionEntity.user?.let { ProductReviewUser.create(it) },
                answersEntityMapper.fromEntity(questionEntity.answers ?: listOf()).toMutableList(),
                questionEntity.creationDate
                    ?.let { DateUtils.getFormattedDateFromString(it, "yyyy-MM-dd'T'HH:mm:ss") }
                    ?: ""
            )
        }
    }
}
