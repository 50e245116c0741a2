/*
 * Each call returns an RxJava Single of a DataSourceResponse that wraps the call's response type,
 * so a caller gets one result or one error per subscription. The three listing calls page by
 * offset and limit. The calls that concern a single review answer with an AddReviewResponse that
 * carries that review.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.source

import io.reactivex.Single

import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.AddReviewRequestEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.AddReviewResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetProductReviewsResponse

/**
 * The reviews calls: a product's reviews and one user's, one review by id, adding and editing a
 * review and voting one as helpful.
 */
interface ProductReviewDataSource {

    /**
     * sortMap is nullable and is handed on to the implementation as given.
     */
    fun getProductReviews(
        productPnk: String,
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String,
        sortMap: Map<String, String>?
    ): Single<DataSourceResponse<GetProductReviewsResponse>>

    /**
     * Pages the same way as getProductReviews, but picks the author by their hash instead of a
     * product.
     */
    fun getOtherUserReviews(
        userHash: String,
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String
    ): Single<DataSourceResponse<GetProductReviewsResponse>>

    /** The signed-in user's own reviews. */
    fun getUserReviews(pageOffset: Int, pageLimit: Int, imageSizes: String): Single<DataSourceResponse<GetProductReviewsResponse>>

    /**
     * Unlike the listing calls, this one takes imageSizes as nullable.
     */
    fun getReviewById(reviewId: Int, imageSizes: String?): Single<DataSourceResponse<AddReviewResponse>>

    fun addProductReview(
        productPnk: String,
        reviewData: AddReviewRequestEntity,
        ref: String?
    ): Single<DataSourceResponse<AddReviewResponse>>

    /**
     * reviewId is a String here, while the other single-review calls take an Int. ref is required
     * here, though it is optional when adding.
     */
    fun editReview(
        reviewId: String,
        ref: String,
        updatedData: AddReviewRequestEntity
    ): Single<DataSourceResponse<AddReviewResponse>>

    /**
     * Voting and unvoting both answer with the whole review.
     */
    fun voteProductReview(reviewId: Int, imageSizes: String): Single<DataSourceResponse<AddReviewResponse>>

    fun unVoteProductReview(reviewId: Int, imageSizes: String): Single<DataSourceResponse<AddReviewResponse>>
}
