/*
 * Repository contract behind ProductGateway, matching ProductGatewayApi method for method: one
 * review page read plus the vote and unvote calls, each a suspend function returning a Result of
 * ApiResponse.
 */
package ro.calmero.android.data_sdk.product.productreviews

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.product.productreviews.domain.GetProductReviewsRequest
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviews
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.data_sdk.product.productreviews.domain.VoteProductReviewRequest

interface ProductReviewsRepository {
    suspend fun getProductReviews(request: GetProductReviewsRequest): Result<ApiResponse<ProductReviews>>

    /**
     * Vote and unvote take the same request type; only the method called decides which action is
     * sent.
     */
    suspend fun voteProductReview(request: VoteProductReviewRequest): Result<ApiResponse<ProductReviewsItem>>

    suspend fun unVoteProductReview(request: VoteProductReviewRequest): Result<ApiResponse<ProductReviewsItem>>
}
