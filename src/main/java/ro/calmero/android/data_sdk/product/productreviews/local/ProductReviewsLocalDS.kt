/*
 * Local store of review pages keyed by request; reads and writes report their outcome through
 * Result.
 */
package ro.calmero.android.data_sdk.product.productreviews.local

import ro.calmero.android.data_sdk.product.productreviews.domain.GetProductReviewsRequest
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviews

interface ProductReviewsLocalDS {
    suspend fun getProductReviews(request: GetProductReviewsRequest): Result<ProductReviews>

    suspend fun setProductReviews(request: GetProductReviewsRequest, reviews: ProductReviews): Result<Unit>
}
