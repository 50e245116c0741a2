/*
 * Gives callers product review reads and votes through ProductGatewayApi by passing each request
 * unchanged to ProductReviewsRepository and returning its Result as is.
 */
package ro.calmero.android.data_sdk.product

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.product.productreviews.ProductReviewsRepository
import ro.calmero.android.data_sdk.product.productreviews.domain.GetProductReviewsRequest
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviews
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.data_sdk.product.productreviews.domain.VoteProductReviewRequest

/**
 * There is one instance per Singleton component, and it keeps no state of its own, so caching and
 * errors come only from the repository.
 */
@Singleton
class ProductGateway @Inject constructor(
    private val productReviewsRepository: ProductReviewsRepository,
) : ProductGatewayApi {

    override suspend fun getProductReviews(request: GetProductReviewsRequest): Result<ApiResponse<ProductReviews>> =
        productReviewsRepository.getProductReviews(request)

    override suspend fun voteProductReview(request: VoteProductReviewRequest): Result<ApiResponse<ProductReviewsItem>> =
        productReviewsRepository.voteProductReview(request)

    override suspend fun unVoteProductReview(request: VoteProductReviewRequest): Result<ApiResponse<ProductReviewsItem>> =
        productReviewsRepository.unVoteProductReview(request)
}
