/*
 * Contract for fetching location data: four server lists or lookups, three delivery-point lookups
 * driven by request objects, and two geocoding lookups. Every method returns a Kotlin Result. The
 * server methods keep the ApiResponse envelope inside it, while the geocoding ones hold the entity
 * directly.
 */
package ro.calmero.android.data_sdk.delivery.location.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.delivery.location.domain.GetCoordinatesForLocationName
import ro.calmero.android.data_sdk.delivery.location.domain.GetDeliveryPointsLocalities
import ro.calmero.android.data_sdk.delivery.location.domain.GetDeliveryPointsRegions
import ro.calmero.android.data_sdk.delivery.location.domain.GetLocationNameByCoordinates
import ro.calmero.android.data_sdk.delivery.location.domain.GetPostalCodesWithDeliveryPoints
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocalityRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocationCoordinatesRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocationNameRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.PostalCodeRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.RegionRemoteEntity

interface LocationRemoteDS {
    suspend fun getRegions(): Result<ApiResponse<List<RegionRemoteEntity>>>
    /**
     * The null default is declared on the interface, so a call through LocationRemoteDS with no
     * argument passes null and sends no name filter; Kotlin does not let an overriding
     * implementation declare a default of its own.
     */
    suspend fun getLocalities(name: String? = null): Result<ApiResponse<List<LocalityRemoteEntity>>>
    suspend fun getPostalCodes(): Result<ApiResponse<List<PostalCodeRemoteEntity>>>
    suspend fun getLocalityByIp(): Result<ApiResponse<LocalityRemoteEntity>>
    suspend fun getDeliveryPointsLocalities(request: GetDeliveryPointsLocalities): Result<ApiResponse<List<LocalityRemoteEntity>>>
    suspend fun getDeliveryPointsRegions(request: GetDeliveryPointsRegions): Result<ApiResponse<List<RegionRemoteEntity>>>
    suspend fun getPostalCodesWithDeliveryPoints(request: GetPostalCodesWithDeliveryPoints): Result<ApiResponse<List<PostalCodeRemoteEntity>>>
    /**
     * Unlike the server methods, these two results hold the entity itself with no ApiResponse
     * wrapper.
     */
    suspend fun getLocationNameByCoordinates(request: GetLocationNameByCoordinates): Result<LocationNameRemoteEntity>
    suspend fun getCoordinatesForLocationName(request: GetCoordinatesForLocationName): Result<LocationCoordinatesRemoteEntity>
}
