/*
 * Merges four parameter groups into one query and sends it with the page's lowercase name and a
 * running request number. The body is wrapped as a remote response before the inherited checks
 * run. The counter belongs to the task instance, so numbering holds only across calls of the same
 * task.
 */
package ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase

import io.reactivex.Single
import java.util.Locale
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._estimation.util.DeliveryEstimationSourceType
import ro.calmero.android.cleancode.network.ApiService

/**
 * The delivery estimate of the offers [Params.offerIdsParams] names, to the locality or pickup point the other params
 * name. Each call of a task is numbered, as the server counts a page's requests.
 */
class GetNewDeliveryEstimationTask(
    private val apiService: ApiService,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<GetNewDeliveryEstimationResponse>, GetNewDeliveryEstimationTask.Params>(
    responseChecks, failureChecks
) {

    class Params(
        val courierTypeParams: Map<String, String>,
        val localitiesParams: Map<String, String>,
        val pickupPointParams: Map<String, String>,
        val offerIdsParams: Map<String, String>,
        val sourceType: DeliveryEstimationSourceType
    )

    /**
     * Never reset; it starts at 0, so the first request sends 1.
     */
    private var requestNo = 0

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<GetNewDeliveryEstimationResponse>> {
        if (params == null) throw IllegalArgumentException("Params cannot be null")
        // Map plus keeps the later value on a key clash, so offer ids win over pickup, locality
        // and courier params of the same name.
        val query = params.courierTypeParams + params.localitiesParams + params.pickupPointParams + params.offerIdsParams
        // Product is sent as "product", the same on any device locale; the prefix increment makes
        // the nth call send n.
        return apiService.getNewDeliveryEstimation(params.sourceType.name.lowercase(Locale.US), ++requestNo, query).map {
            DataSourceResponse(it.body() ?: GetNewDeliveryEstimationResponse(), DataSourceResponse.DataSourceType.REMOTE)
        }.doChecks()
    }
}
