/*
 * Loads one page of a product's reviews from ProductReviewDataSource.getProductReviews and wraps
 * the result with the inherited doChecks. The Params field names differ from the repository's
 * parameter names, so the mapping below uses named arguments. The constructor's check objects only
 * go to the base class.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetProductReviewsResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.ProductReviewDataSource

class GetProductReviewsTask(
    private val productReviewRepository: ProductReviewDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<GetProductReviewsResponse>, GetProductReviewsTask.Params>(
    responseChecks = responseChecks,
    failureChecks = failureChecks
) {

    /**
     * extraParams (filters, sort, tracking area) may be null. It is passed on as is, and no default
     * sort is chosen here. No range is enforced on offset or limit.
     */
    data class Params(
        val partNumberKey: String,
        val offset: Int,
        val limit: Int,
        val imageSizesQuery: String,
        val extraParams: Map<String, String>?
    )

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<GetProductReviewsResponse>> {

        /**
         * A null params throws IllegalArgumentException from this method.
         */
        return params?.let {
            // Example: Params(partNumberKey = k, offset = 0, limit = 20, imageSizesQuery = s,
            // extraParams = null) becomes getProductReviews(productPnk = k, pageOffset = 0,
            // pageLimit = 20, imageSizes = s, sortMap = null). extraParams always lands in
            // sortMap.
            productReviewRepository
                .getProductReviews(
                    productPnk = params.partNumberKey,
                    pageOffset = params.offset,
                    pageLimit = params.limit,
                    imageSizes = params.imageSizesQuery,
                    sortMap = params.extraParams
                )
                .doChecks()
        } ?: throw IllegalArgumentException("Params cannot be null")
    }
}
