/*
 * Fetches the recommendation rows of a product page's slots. The raw reply is wrapped as a remote
 * DataSourceResponse, and the optional responseChecks and failureChecks given to the base class
 * are applied through doChecks. The task does no mapping, so callers read rows by slot position
 * from the response themselves.
 */
package ro.calmero.android.cleancode.recommendations.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.extensions.mapToDataSourceResponse
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.product.util.ProductViewType
import ro.calmero.android.cleancode.recommendations.data.model.response.GetRecommendationsBySlotResponse

/**
 * The recommendation rows of a product page's slots (slotInfoMap: "positions[i]" to a slot position), by position.
 */
class GetRecommendationsBySlotTask(
    private val apiService: ApiService,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<GetRecommendationsBySlotResponse>, GetRecommendationsBySlotTask.Params>(
    responseChecks,
    failureChecks
) {

    /**
     * viewType is sent as its value, or as null when there is none. Each slotInfoMap entry names
     * one slot position to ask for.
     */
    data class Params(
        val productId: String,
        val pageType: String?,
        val viewType: ProductViewType?,
        val slotInfoMap: Map<String, String>,
        val imageSizesString: String?
    )

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<GetRecommendationsBySlotResponse>> {
        /**
         * Throws IllegalArgumentException while the Single is built, before any request is made.
         */
        requireNotNull(params) { "Params cannot be null" }
        /**
         * Wrapping comes before doChecks, so the checks see the DataSourceResponse and not the
         * bare reply.
         */
        return apiService
            .getRecommendationsBySlot(params.productId, params.pageType, params.viewType?.value, params.slotInfoMap, params.imageSizesString)
            .mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)
            .doChecks()
    }
}
