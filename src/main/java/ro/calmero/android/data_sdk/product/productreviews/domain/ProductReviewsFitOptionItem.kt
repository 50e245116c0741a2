/*
 * Serializable fit option with an optional id and name.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

data class ProductReviewsFitOptionItem(
    val id: Int? = null,
    val name: String? = null,
) : Serializable
