/*
 * Serializable holder for the optional title of the tag section.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

data class ProductReviewsTagMessages(
    val title: String? = null,
) : Serializable
