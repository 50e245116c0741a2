/*
 * A serializable info block whose three text fields are all non-null.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

data class ProductReviewsInfoPoint(
    val title: String,
    val description: String,
    val moreInfoLink: String
) : Serializable
