/*
 * Asks the server for the nearest pickup point for a locality, a region, optional coordinates and
 * offer ids. It then runs the response and failure checks given at construction, either of which
 * may be null.
 */
package ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.model.response.GetNearestPickupPointResponse
import ro.calmero.android.cleancode.network.ApiService

/**
 * The pickup point nearest to the coordinates (when known) in the locality, else in its region, that the offers
 * [Params.offerIdsParam] names can be delivered to.
 */
class GetNearestPickupPointTask(
    private val apiService: ApiService,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<GetNearestPickupPointResponse>, GetNearestPickupPointTask.Params>(
    responseChecks, failureChecks
) {

    /**
     * The ids are sent as they are. offerIdsParam goes to the API unchanged, with its keys and
     * values shaped by the caller.
     */
    data class Params(
        val localityId: Int,
        val regionId: Int,
        val latitude: Double?,
        val longitude: Double?,
        val offerIdsParam: Map<String, String>
    )

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<GetNearestPickupPointResponse>> {
        /**
         * Null params throw from this method rather than arriving as an error of the Single.
         */
        if (params == null) throw IllegalArgumentException("Params cannot be null")
        /**
         * An empty body becomes a default GetNearestPickupPointResponse, so the Single still emits
         * a value. doChecks then applies the checks to the result.
         */
        return apiService.getNearestPickupPoint(params.localityId, params.regionId, params.latitude, params.longitude, params.offerIdsParam)
            .map { DataSourceResponse(it.body() ?: GetNearestPickupPointResponse(), DataSourceResponse.DataSourceType.REMOTE) }
            .doChecks()
    }
}
