package ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode.delivery.estimation.domain.model.DeliveryEstimationIntervalItem
import ro.calmero.android.cleancode.network.ApiService

/**
 * The fastest delivery of the offers that [Params.params] names (offer_ids[i], locality_id, is_genius_member), by offer
 * id. With [Params.keepMissing] the offers the server can't estimate stay in the answer, as null.
 */
class GetFastDeliveryEstimationTask(private val apiService: ApiService) :
    SingleUseCase<Map<String, DeliveryEstimationIntervalItem?>, GetFastDeliveryEstimationTask.Params>() {

    data class Params(val params: Map<String, String>, val keepMissing: Boolean)

    override fun buildUseCaseSingle(params: Params?): Single<Map<String, DeliveryEstimationIntervalItem?>> {
        if (params == null) throw IllegalArgumentException("Params cannot be null")
        return apiService.getFastDeliveryEstimation(params.params).map { response ->
            val estimates = response.body()?.data?.data?.estimates.orEmpty()
                .mapValues { DeliveryEstimationIntervalItem.create(it.value) }
            if (params.keepMissing) estimates else estimates.filterValues { it != null }
        }
    }
}
