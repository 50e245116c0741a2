package ro.calmero.android.data_sdk.product.productreviews.domain

/**
 * imageCrop is the picture size the updated review comes back with.
 */
data class VoteProductReviewRequest(
    val id: Int,
    val imageCrop: String,
) : ProductReviewsRequest()
