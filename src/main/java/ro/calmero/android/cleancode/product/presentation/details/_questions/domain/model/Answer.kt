/*
 * Turns an AnswerEntity with nullable fields into a Serializable Answer that display code can read
 * without null checks. The constructor is private, so create is the only way to build one.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerEntity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser
import ro.calmero.android.utils.DateUtils

class Answer private constructor(
    val id: Int,
    val content: String,
    val votes: Int,
    val currentCustomerHasVoted: Boolean,
    val user: ProductReviewUser?,
    val date: String
) : Serializable {

    companion object {
        private const val serialVersionUID = -7004471792256675296L

        /**
         * The text uses contentWithNoTags first, then content, then "". The user is mapped only
         * when present. DateUtils reformats a creationDate written in yyyy-MM-dd'T'HH:mm:ss form,
         * and a null date becomes "".
         */
        fun create(answerEntity: AnswerEntity): Answer {
            return Answer(
                answerEntity.id,
                answerEntity.contentWithNoTags ?: answerEntity.content ?: "",
                answerEntity.votes,
                answerEntity.currentCustomerHasVoted,
                answerEntity.user?.let { ProductReviewUser.create(it) },
                answerEntity.creationDate
                    ?.let { DateUtils.getFormattedDateFromString(it, "yyyy-MM-dd'T'HH:mm:ss") }
                    ?: ""
            )
        }
    }
}
