/*
 * Fetches a single review by its numeric id through ProductReviewDataSource.getReviewById,
 * optionally with image sizes, then wraps the Single with the inherited doChecks. It emits
 * DataSourceResponse<AddReviewResponse>, the same type that the add and edit tasks use.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.AddReviewResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.ProductReviewDataSource

class GetReviewByIdTask(
    private val userReviewsRepository: ProductReviewDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<AddReviewResponse>, GetReviewByIdTask.Params>(
    responseChecks = responseChecks,
    failureChecks = failureChecks
) {
    /**
     * A null params throws IllegalArgumentException from this method instead of producing a
     * Single.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<AddReviewResponse>> =
        params?.let {
            userReviewsRepository
                .getReviewById(it.reviewId, it.imageSizes)
                .doChecks()
        }
            ?: throw IllegalArgumentException("Params cannot be null")

    /**
     * reviewId is an Int here, while EditReviewTask takes it as a String. imageSizes defaults to
     * null and is forwarded as is.
     */
    data class Params(val reviewId: Int, val imageSizes: String? = null)
}
