/*
 * Remote source contract for reviews: each call takes a domain request and returns the server's
 * ApiResponse inside a Kotlin Result.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.product.productreviews.domain.GetProductReviewsRequest
import ro.calmero.android.data_sdk.product.productreviews.domain.VoteProductReviewRequest
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsItemRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsRemoteEntity

internal interface ProductReviewsRemoteDS {
    suspend fun getProductReviews(request: GetProductReviewsRequest): Result<ApiResponse<ProductReviewsRemoteEntity>>

    /**
     * Vote and unvote take the same request type; ProductReviewsRemoteDsImpl reads its id and
     * imageCrop for both.
     */
    suspend fun voteProductReview(request: VoteProductReviewRequest): Result<ApiResponse<ProductReviewsItemRemoteEntity>>

    suspend fun unVoteProductReview(request: VoteProductReviewRequest): Result<ApiResponse<ProductReviewsItemRemoteEntity>>
}
