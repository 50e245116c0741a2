/*
 * Review tag with a required id, a name and a count.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

data class ProductReviewsTag(
    val id: Int,
    val name: String = "",
    val count: Int = 0,
) : Serializable
