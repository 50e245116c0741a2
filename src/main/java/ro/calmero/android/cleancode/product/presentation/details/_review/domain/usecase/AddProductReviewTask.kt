/*
 * Adds a review to a product by passing its part number key, review body and optional reference to
 * ProductReviewDataSource.addProductReview, then wrapping the returned Single with the inherited
 * doChecks. The optional responseChecks and failureChecks are only forwarded to the
 * SingleUseCaseWithChecks constructor, and this class never reads them itself.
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

class AddProductReviewTask(
    private val productReviewRepository: ProductReviewDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<AddReviewResponse>, AddProductReviewTask.Params>(
    responseChecks = responseChecks,
    failureChecks = failureChecks
) {

    /**
     * ref defaults to null and reaches addProductReview unchanged, so callers may leave it out.
     */
    data class Params(
        val productPnk: String,
        val reviewData: AddReviewRequestEntity,
        val ref: String? = null
    )

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<AddReviewResponse>> {

        /**
         * A null params is thrown as IllegalArgumentException from this method itself, not emitted
         * as an error through the returned Single.
         */
        return params?.let {
            productReviewRepository
                .addProductReview(
                    productPnk = params.productPnk,
                    reviewData = params.reviewData,
                    ref = params.ref
                )
                .doChecks()
        } ?: throw IllegalArgumentException("Params cannot be null")
    }
}
