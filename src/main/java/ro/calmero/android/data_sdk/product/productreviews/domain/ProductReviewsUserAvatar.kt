/*
 * Serializable avatar that holds only the user's optional initials.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

data class ProductReviewsUserAvatar(
    val initials: String? = null,
) : Serializable
