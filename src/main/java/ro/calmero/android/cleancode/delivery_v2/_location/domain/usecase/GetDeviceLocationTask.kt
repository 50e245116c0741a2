package ro.calmero.android.cleancode.delivery_v2._location.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location
import ro.calmero.android.cleancode.network.ApiService

/**
 * The device's delivery location: the locality (with its region) the shop's server places the caller in, with the
 * device's coordinates when the location permission gave them.
 */
class GetDeviceLocationTask(private val apiService: ApiService) :
    SingleUseCase<DataSourceResponse<Location>, GetDeviceLocationTask.Params>() {

    data class Params(val latitude: Double?, val longitude: Double?)

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<Location>> {
        val coordinates = Location(latitude = params?.latitude, longitude = params?.longitude)
        val byIp = apiService.getLocalityByIp()
            ?: return Single.just(DataSourceResponse(coordinates, DataSourceResponse.DataSourceType.REMOTE))
        return byIp.map { response ->
            val locality = response.body()?.data
            DataSourceResponse(coordinates.copy(locality = locality, region = locality?.region), DataSourceResponse.DataSourceType.REMOTE)
        }
    }
}
