/*
 * Serializable comment on a review, with its author and creation date text, all fields optional.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

data class ProductReviewsComment(
    val id: Int? = null,
    val content: String? = null,
    val user: ProductReviewsUser? = null,
    val creationDate: String? = null,
) : Serializable
