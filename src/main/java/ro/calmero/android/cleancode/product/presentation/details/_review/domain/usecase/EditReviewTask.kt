/*
 * Edits an existing review by sending its id, updated body and reference to
 * ProductReviewDataSource.editReview, then wrapping the resulting Single with the inherited
 * doChecks. It emits the same DataSourceResponse<AddReviewResponse> type as adding a review, and
 * the two check arguments are only handed on to the base class constructor.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.AddReviewRequestEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.AddReviewResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.ProductReviewDataSource

class EditReviewTask(
    private val productReviewRepository: ProductReviewDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<AddReviewResponse>, EditReviewTask.Params>(
    responseChecks = responseChecks,
    failureChecks = failureChecks
) {

    /**
     * Unlike in the add task, ref is required and non-null here, and reviewId is a String.
     */
    data class Params(
        val reviewId: String,
        val updatedData: AddReviewRequestEntity,
        val ref: String
    )

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<AddReviewResponse>> {

        /**
         * A null params fails at once with an IllegalArgumentException thrown from this method.
         */
        return params?.let {
            productReviewRepository
                .editReview(
                    reviewId = it.reviewId,
                    ref = it.ref,
                    updatedData = it.updatedData
                )
                .doChecks()
        } ?: throw IllegalArgumentException("Params cannot be null")
    }
}
