/*
 * Implements ProductReviewDataSource by calling ApiService, then turning each Single of a Retrofit
 * Response into a Single of DataSourceResponse through one private extension. One instance serves
 * the whole process. getInstance creates it lazily under double-checked locking, so later calls
 * return that first instance and ignore the apiService they pass.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote

import io.reactivex.Single
import retrofit2.Response

import ro.calmero.android.cleancode._common.extensions.mapToDataSourceResponse
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.AddReviewRequestEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.AddReviewResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetProductReviewsResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.ProductReviewDataSource

/**
 * The reviews calls over the legacy ApiService. Votes answer the review without resized pictures:
 * the service's vote calls take no image sizes.
 */
class ProductReviewRemoteDataSource private constructor(private val apiService: ApiService) : ProductReviewDataSource {

    companion object {
        /**
         * Volatile, so a thread that reads instance outside the lock sees the fully built object
         * that another thread stored.
         */
        @Volatile
        private var instance: ProductReviewDataSource? = null

        @JvmStatic
        fun getInstance(apiService: ApiService): ProductReviewDataSource = instance ?: synchronized(this) {
            // Checked again inside the lock, so two threads that both saw null still build only
            // one instance.
            instance ?: ProductReviewRemoteDataSource(apiService).also { instance = it }
        }
    }

    /**
     * Retrofit's body() is null for unsuccessful HTTP codes. The !! then throws
     * NullPointerException inside map, and the Single turns that into an error instead of emitting
     * a value. Only bodies that are present reach mapToDataSourceResponse.
     */
    private fun <T> Single<Response<T>>.toDataSourceResponse(): Single<DataSourceResponse<T>> =
        map { it.body()!! }.mapToDataSourceResponse()

    override fun getProductReviews(
        productPnk: String,
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String,
        sortMap: Map<String, String>?
    ): Single<DataSourceResponse<GetProductReviewsResponse>> =
        apiService.getProductReviews(productPnk, pageOffset, pageLimit, imageSizes, sortMap).toDataSourceResponse()

    /**
     * The !! applies to the Single that ApiService returns, so a null there throws at call time,
     * before any stream exists.
     */
    override fun getOtherUserReviews(
        userHash: String,
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String
    ): Single<DataSourceResponse<GetProductReviewsResponse>> =
        apiService.getOtherUserReviews(userHash, pageOffset, pageLimit, imageSizes)!!.toDataSourceResponse()

    override fun getUserReviews(pageOffset: Int, pageLimit: Int, imageSizes: String): Single<DataSourceResponse<GetProductReviewsResponse>> =
        apiService.getUserReviews(pageOffset, pageLimit, imageSizes).toDataSourceResponse()

    override fun getReviewById(reviewId: Int, imageSizes: String?): Single<DataSourceResponse<AddReviewResponse>> =
        apiService.getReviewById(reviewId, imageSizes).toDataSourceResponse()

    override fun addProductReview(
        productPnk: String,
        reviewData: AddReviewRequestEntity,
        ref: String?
    ): Single<DataSourceResponse<AddReviewResponse>> =
        apiService.addProductReview(productPnk, reviewData, ref).toDataSourceResponse()

    /**
     * toInt throws NumberFormatException for a non-numeric reviewId, such as "12a", when this
     * method is called, before any request is made.
     */
    override fun editReview(
        reviewId: String,
        ref: String,
        updatedData: AddReviewRequestEntity
    ): Single<DataSourceResponse<AddReviewResponse>> =
        apiService.updateReview(reviewId.toInt(), ref, updatedData).toDataSourceResponse()

    override fun voteProductReview(reviewId: Int, imageSizes: String): Single<DataSourceResponse<AddReviewResponse>> =
        apiService.voteProductReview(reviewId).toDataSourceResponse()

    override fun unVoteProductReview(reviewId: Int, imageSizes: String): Single<DataSourceResponse<AddReviewResponse>> =
        apiService.unVoteProductReview(reviewId).toDataSourceResponse()
}
