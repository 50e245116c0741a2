/*
 * Fetches the service form texts for the given query parameters and emits the response body.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.product.presentation.details._services.data.model.EasyCareInfoResponse

/**
 * Loads the texts of the ProtectPlus form for an offer.
 */
class GetEasyCareInfoTask(private val apiService: ApiService) : SingleUseCase<EasyCareInfoResponse, GetEasyCareInfoTask.Params>() {

    /**
     * Null params throw at build time, and a response without a body fails the Single through the
     * !! in map.
     */
    override fun buildUseCaseSingle(params: Params?): Single<EasyCareInfoResponse> =
        params?.let { apiService.getEasyCareInfo(it.queryParams).map { response -> response.body()!! } }
            ?: throw IllegalArgumentException("Params cannot be null.")

    data class Params(val queryParams: Map<String, String>)
}
