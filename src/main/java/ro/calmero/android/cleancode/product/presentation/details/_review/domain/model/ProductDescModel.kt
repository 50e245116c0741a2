/*
 * Flattens a product and one of its reviews into a single list item. It exposes the product's key
 * and name, the image URL from getFirstImageUrl, and the review's moderation status, report
 * reason, creation date and bought flag. Each value is read once when the object is built. The
 * constructor is private, so instances can only come from create.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

import ro.calmero.android.cleancode._common.extensions.getFirstImageUrl
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ModerationStatus
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ReviewEntity
import ro.calmero.android.holders.Product

class ProductDescModel private constructor(val product: Product, val review: ReviewEntity) :
    DisplayableReviewItem {

    val pnk: String = product.partNumberKey
    val name: String = product.name
    val imageUrl: String = product.getFirstImageUrl()
    val moderationStatus: ModerationStatus? = review.moderationStatus
    val reportReaseon: String? = review.reportReason
    val creationDate: String? = review.creationDate
    val isBought: Boolean = review.isBought

    companion object {
        fun create(productEntity: Product, reviewEntity: ReviewEntity): ProductDescModel {
            return ProductDescModel(productEntity, reviewEntity)
        }
    }
}
