/*
 * Singleton remote source that turns review requests into calls on ProductReviewsApiService, each
 * wrapped by makeApiCall so the ApiResponse comes back inside a Result.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.product.productreviews.domain.GetProductReviewsRequest
import ro.calmero.android.data_sdk.product.productreviews.domain.VoteProductReviewRequest
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsItemRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsRemoteEntity

@Singleton
internal class ProductReviewsRemoteDsImpl @Inject constructor(
    private val productReviewsApiService: ProductReviewsApiService,
) : ProductReviewsRemoteDS {

    override suspend fun getProductReviews(request: GetProductReviewsRequest): Result<ApiResponse<ProductReviewsRemoteEntity>> =
        makeApiCall {
            // Fields are passed by name: page goes out unchanged as page_offset, limit as
            // page_limit, responseSize as image_sizes, and the filters map is spread into extra
            // query parameters; a null page, limit or size leaves that parameter out.
            productReviewsApiService.getProductReviews(
                partNumberKey = request.partNumberKey,
                pageOffset = request.page,
                pageLimit = request.limit,
                imageSizes = request.responseSize,
                filters = request.filters,
            )
        }

    /**
     * imageCrop is sent as image_sizes for both vote calls.
     */
    override suspend fun voteProductReview(request: VoteProductReviewRequest): Result<ApiResponse<ProductReviewsItemRemoteEntity>> =
        makeApiCall { productReviewsApiService.voteProductReview(request.id, request.imageCrop) }

    override suspend fun unVoteProductReview(request: VoteProductReviewRequest): Result<ApiResponse<ProductReviewsItemRemoteEntity>> =
        makeApiCall { productReviewsApiService.unVoteProductReview(request.id, request.imageCrop) }
}
