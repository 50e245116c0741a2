/*
 * Calls the older estimate endpoint with a fixed "product" source and a fixed 1, wraps the body as
 * a remote response and runs the inherited checks on it.
 */
package ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetDeliveryEstimationResponse
import ro.calmero.android.cleancode.network.ApiService

/** The product page's delivery estimate in the older answer form, for the params given. */
class GetDeliveryEstimationTask(
    private val apiService: ApiService,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<GetDeliveryEstimationResponse>, Map<String, String>>(responseChecks, failureChecks) {

    /**
     * Null params send an empty query instead of failing, unlike GetNewDeliveryEstimationTask,
     * which throws.
     */
    override fun buildUseCaseSingle(params: Map<String, String>?): Single<DataSourceResponse<GetDeliveryEstimationResponse>> =
        apiService.getDeliveryEstimation("product", 1, params.orEmpty()).map {
            // A missing body, as Retrofit gives on an error status, becomes an empty response, so
            // the checks always get a value.
            DataSourceResponse(it.body() ?: GetDeliveryEstimationResponse(), DataSourceResponse.DataSourceType.REMOTE)
        }.doChecks()
}
