package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

import java.io.Serializable

/**
 * A review as the legacy reviews screens show it.
 */
data class Review(
    val id: Int,
    val rating: Int,
    val isBought: Boolean,
    val votes: Int,
    val isVoted: Boolean,
    val title: String,
    val content: String,
    val creationDate: String?,
    val user: ProductReviewUser?,
    val comments: List<ProductReviewComment>,
    val pictures: List<ReviewPicture>,
    val clientTypeInfo: String?,
    val translatedLabel: String?,
    val allowCommentsLikes: Boolean
) : Serializable, DisplayableReviewItem {

    /**
     * The text the listing searched for when this review was loaded.
     */
    var query: String? = null
}
