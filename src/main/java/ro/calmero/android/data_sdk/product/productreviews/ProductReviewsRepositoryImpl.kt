/*
 * Joins the local and remote review sources. Page reads go through fetchWithFallback with a local
 * try and a remote fetch, while votes go straight to the server with no local step.
 */
package ro.calmero.android.data_sdk.product.productreviews

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk._common.mapResult
import ro.calmero.android.data_sdk.product.productreviews.domain.GetProductReviewsRequest
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviews
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.data_sdk.product.productreviews.domain.VoteProductReviewRequest
import ro.calmero.android.data_sdk.product.productreviews.domain.toDomain
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsLocalDS
import ro.calmero.android.data_sdk.product.productreviews.remote.ProductReviewsRemoteDS

/**
 * A page is read from the local store only while the request's TTL holds (never, for the default
 * SourceOfTruth); every page fetched from the server is stored.
 */
@Singleton
internal class ProductReviewsRepositoryImpl @Inject constructor(
    private val localDS: ProductReviewsLocalDS,
    private val remoteDS: ProductReviewsRemoteDS,
) : ProductReviewsRepository {

    override suspend fun getProductReviews(request: GetProductReviewsRequest): Result<ApiResponse<ProductReviews>> =
        fetchWithFallback(
            fetchLocal = { localDS.getProductReviews(request) },
            fetchRemote = { remoteDS.getProductReviews(request) },
            mapRemoteToResponse = { ApiResponse(requireNotNull(it.data).toDomain()) },
            mapLocalToResponse = { ApiResponse(it) },
            onRemoteSuccess = { localDS.setProductReviews(request, requireNotNull(it.data)) },
        )

    override suspend fun voteProductReview(request: VoteProductReviewRequest): Result<ApiResponse<ProductReviewsItem>> =
        remoteDS.voteProductReview(request).mapResult { requireNotNull(it.toDomain()) }

    override suspend fun unVoteProductReview(request: VoteProductReviewRequest): Result<ApiResponse<ProductReviewsItem>> =
        remoteDS.unVoteProductReview(request).mapResult { requireNotNull(it.toDomain()) }
}
