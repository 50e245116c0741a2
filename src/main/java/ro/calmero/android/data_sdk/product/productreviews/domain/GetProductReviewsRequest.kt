/*
 * A query for reviews, in which only filters is non-null.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

data class GetProductReviewsRequest(
    val partNumberKey: String?,
    val page: Int?,
    val limit: Int?,
    val responseSize: String?,
    val filters: Map<String, String>
): ProductReviewsRequest()
