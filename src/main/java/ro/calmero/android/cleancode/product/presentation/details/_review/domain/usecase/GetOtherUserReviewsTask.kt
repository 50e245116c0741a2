/*
 * Fetches a page of reviews written by another user, identified by userHash, through
 * ProductReviewDataSource.getOtherUserReviews, then wraps the Single with the inherited doChecks.
 * Checks given to the constructor are only passed to the base class.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetProductReviewsResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.ProductReviewDataSource

class GetOtherUserReviewsTask(
    private val repo: ProductReviewDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<GetProductReviewsResponse>, GetOtherUserReviewsTask.Params>(
    responseChecks = responseChecks,
    failureChecks = failureChecks
) {
    data class Params(
        val userHash: String,
        val pageOffset: Int,
        val pageLimit: Int,
        val imageSizes: String
    )

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<GetProductReviewsResponse>> {
        /**
         * A null params throws IllegalArgumentException here rather than through the Single.
         */
        return params?.let {
            // The arguments are positional, so their order must match getOtherUserReviews. Because
            // pageOffset and pageLimit are both Int, swapping them would still compile.
            repo.getOtherUserReviews(
                params.userHash,
                params.pageOffset,
                params.pageLimit,
                params.imageSizes
            ).doChecks()
        } ?: throw IllegalArgumentException("Params cannot be null")
    }
}
