/*
 * Wraps ProductReviewDataSource.getUserReviews in SingleUseCaseWithChecks, which is handed the
 * optional response and failure checks. The Single it builds has doChecks applied.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetProductReviewsResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.ProductReviewDataSource

/**
 * Use case that loads one page of the signed-in user's own reviews.
 */
class GetUserReviewsTask(
    private val repo: ProductReviewDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<GetProductReviewsResponse>, GetUserReviewsTask.Params>(
    responseChecks = responseChecks,
    failureChecks = failureChecks
) {
    /**
     * Paging and picture-size values, handed unchanged to getUserReviews.
     */
    data class Params(
        val pageOffset: Int,
        val pageLimit: Int,
        val imageSizes: String
    )

    /**
     * params must be given. A null throws IllegalArgumentException directly instead of returning a
     * Single that fails.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<GetProductReviewsResponse>> =
        params?.let {
            repo.getUserReviews(it.pageOffset, it.pageLimit, it.imageSizes).doChecks()
        } ?: throw IllegalArgumentException("Params cannot be null")
}
