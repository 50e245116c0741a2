/*
 * Turns a vote or un-vote request on a product review into a Single that the shared use-case base
 * class runs. Params carries the review id, an image-size string and a flag. buildUseCaseSingle
 * uses the flag to pick the matching data-source call. It then passes the resulting Single to the
 * base class's doChecks, along with the optional response and failure checks given to the
 * constructor.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.AddReviewResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.ProductReviewDataSource

class VoteProductReviewTask(
    private val productReviewRepository: ProductReviewDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<AddReviewResponse>, VoteProductReviewTask.Params>(
    responseChecks = responseChecks,
    failureChecks = failureChecks
) {
    data class Params(
        val reviewId: Int,
        val imageSizes: String,
        val shouldUnVote: Boolean = false
    )

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<AddReviewResponse>> {
        /**
         * A null params makes the elvis branch throw IllegalArgumentException while the Single is
         * being built, rather than emitting the error through the Single.
         */
        return params?.let {
            if (it.shouldUnVote) {
                doChecks(
                    productReviewRepository.unVoteProductReview(
                        it.reviewId,
                        it.imageSizes
                    )
                )
            } else {
                doChecks(
                    productReviewRepository.voteProductReview(
                        it.reviewId,
                        it.imageSizes
                    )
                )
            }
        } ?: throw IllegalArgumentException("Params cannot be null")
    }
}
