/*
 * Serializable domain form of one rated characteristic of a review, with every field optional.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

data class ProductReviewsCharacteristics(
    val characteristicsId: String? = null,
    val name: String? = null,
    val rating: Float? = null,
) : Serializable
