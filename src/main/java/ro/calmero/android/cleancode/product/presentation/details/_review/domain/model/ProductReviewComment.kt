/*
 * Builds a serializable review comment from its entity and replaces each missing field with a
 * fallback.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewCommentEntity
import ro.calmero.android.utils.DateUtils

class ProductReviewComment private constructor(
    val content: String,
    val date: String,
    val userName: String,
    val userHash: String?
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps previously serialized instances readable even when the
         * class changes in ways Java serialization would otherwise reject.
         */
        private const val serialVersionUID: Long = -2931688252341609124L

        fun create(commentEntity: ProductReviewCommentEntity): ProductReviewComment {
            // Prefers the tag-free text, then the raw content, then an empty string.
            val contentWithNoTags = commentEntity.contentWithNoTags ?: commentEntity.content ?: ""
            // A null creation date, or a null result from the formatter, leaves the date as an
            // empty string.
            val date = commentEntity.creationDate?.let { DateUtils.getFormattedDateFromString(it, "yyyy-MM-dd'T'HH:mm:ss") }
                ?: ""
            val userName = commentEntity.user?.name ?: ""
            val userHash = commentEntity.user?.hash

            return ProductReviewComment(contentWithNoTags, date, userName, userHash)
        }
    }
}
