package ro.calmero.android.data_sdk.product.productreviews.domain

/**
 * Passes no TTL, so it uses the TTL.SourceOfTruth default.
 */
data class GetProductReviewsRequest(
    val pnk: String?,
    val pageOffset: Int?,
    val pageLimit: Int?,
    val imageSizes: String?,
    val params: Map<String, String>
): ProductReviewsRequest()
