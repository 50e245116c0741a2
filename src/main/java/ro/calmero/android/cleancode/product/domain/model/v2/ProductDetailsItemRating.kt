/*
 * Builds the rating item for the product details screen from the product's feedback, or nothing
 * when feedback is missing or not allowed. create does all the null and flag handling, and
 * positiveRating joins the stored percentage and message on each read.
 */
package ro.calmero.android.cleancode.product.domain.model.v2

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer

class ProductDetailsItemRating private constructor(
    val rating: Float,
    val reviewsCount: Int,
    val allowInteraction: Boolean,
    val positiveRatingPercentage: String? = null,
    val positiveRatingMessage: String,
    val isPdRatingAddReviewTextDisplayed: Boolean
) : DisplayableProductDetailsItem {

    override val SORT_ID: String = "top_reviews"

    /**
     * This is null while the percentage is null. For a percentage "87" and a message "M" it reads
     * "87% M".
     */
    val positiveRating: String?
        get() = positiveRatingPercentage?.let { "${it}% $positiveRatingMessage" }

    companion object {
        fun create(
            item: ProductDomainLayer,
            allowInteraction: Boolean,
            isPositiveRatingPercentageEnabled : Boolean,
            isPdRatingAddReviewTextDisplayed: Boolean
        ): ProductDetailsItemRating? {

            // The item needs both a non-null feedback and allowFeedback set, and otherwise no
            // rating item is created.
            val productFeedback = item.product.feedback?.takeIf { item.allowFeedback }
                ?: return null
            // A zero or negative positive percentage, or the flag being off, leaves the percentage
            // null and so hides positiveRating. A missing review count becomes 0 and a missing
            // message an empty string.
            return ProductDetailsItemRating(
                rating = productFeedback.rating,
                reviewsCount = productFeedback.reviews?.count ?: 0,
                allowInteraction = allowInteraction,
                positiveRatingPercentage = item.product.feedback?.reviews?.positivePercentage
                    ?.takeIf { it > 0 && isPositiveRatingPercentageEnabled }?.toString(),
                positiveRatingMessage = item.product.feedback?.reviews?.positivePercentageMessage.orEmpty(),
                isPdRatingAddReviewTextDisplayed = isPdRatingAddReviewTextDisplayed
            )
        }
    }
}
