/*
 * Serializable review author with an optional id, hash, name and an avatar made from initials.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

data class ProductReviewsUser(
    val id: Int? = null,
    val hash: String? = null,
    val name: String? = null,
    val avatar: ProductReviewsUserAvatar? = null,
) : Serializable
