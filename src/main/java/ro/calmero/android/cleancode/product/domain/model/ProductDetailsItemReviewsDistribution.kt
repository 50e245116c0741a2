/*
 * Builds the reviews distribution widget for product details from the product's feedback. create
 * returns null when reviews are disabled or the product has no feedback. Otherwise it wraps the
 * feedback, the product, the given picture item and the characteristics derived from their average
 * ratings.
 */
package ro.calmero.android.cleancode.product.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductFeedback
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewCharacteristicDomainModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPictureItem
import ro.calmero.android.cleancode.product.presentation.details.util.getReviewCharacteristics
import ro.calmero.android.holders.Product

/**
 * Reviews Distribution widget.
 */
data class ProductDetailsItemReviewsDistribution private constructor(
    val data: ProductFeedback,
    val product: Product,
    val reviewPictureItem: ReviewPictureItem,
    val characteristics: List<ReviewCharacteristicDomainModel>,
) : DisplayableProductDetailsItem, Serializable {

    /**
     * Shares this SORT_ID with the questions widget, so both carry the reviewsAndQuestions key.
     */
    override val SORT_ID = "reviewsAndQuestions"

    companion object {

        fun create(
            item: ProductDomainLayer,
            isProductReviewsEnabled: Boolean,
            reviewPictureItem: ReviewPictureItem
        ): ProductDetailsItemReviewsDistribution? {
            if (isProductReviewsEnabled) {
                item.product.feedback?.let {
                    // Because reviews is read with a safe call, characteristicsAverageRating
                    // reaches getReviewCharacteristics as null when the feedback has no reviews.
                    return ProductDetailsItemReviewsDistribution(
                        data = it,
                        product = item.product,
                        reviewPictureItem = reviewPictureItem,
                        characteristics = getReviewCharacteristics(it.reviews?.characteristicsAverageRating)
                    )
                }
            }
            return null
        }
    }
}
