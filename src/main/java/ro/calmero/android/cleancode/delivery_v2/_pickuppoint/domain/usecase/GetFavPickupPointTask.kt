/*
 * Fetches the account's favourite pickup point from the server.
 */
package ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.holders.PickupPoint

/** The user's favourite pickup point, or null when they saved none. */
class GetFavPickupPointTask(private val apiService: ApiService) :
    SingleUseCase<DataSourceResponse<PickupPoint?>, GetFavPickupPointTask.Params>() {

    /**
     * Carries no values, so any instance or null works.
     */
    class Params

    /**
     * An empty body, missing data or a point without an id all become null, so callers test only
     * for null.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<PickupPoint?>> =
        apiService.getFavoritePickUpPoint().map { response ->
            DataSourceResponse(response.body()?.data?.takeIf { it.id != null }, DataSourceResponse.DataSourceType.REMOTE)
        }
}
