/*
 * Groups a review's fit options and characteristic ratings; either list may be null, which is
 * distinct from empty.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

data class ProductReviewsCharacteristicsData(
    val fittingOptions: List<ProductReviewsFitOptionItem>? = null,
    val reviewCharacteristics: List<ProductReviewsCharacteristics>? = null,
) : Serializable
