/*
 * Implements the remote location contract by wrapping each call in makeApiCall. Server lists and
 * lookups go through the Retrofit service, while the name and coordinate lookups go through the
 * injected Geocoder. Delivery-point requests pass their optional offer map down and replace a
 * missing one with an empty map. As a singleton, one instance and one Geocoder serve every caller
 * within the Dagger component.
 */
package ro.calmero.android.data_sdk.delivery.location.remote

import android.location.Geocoder
import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.delivery.location.domain.GetCoordinatesForLocationName
import ro.calmero.android.data_sdk.delivery.location.domain.GetDeliveryPointsLocalities
import ro.calmero.android.data_sdk.delivery.location.domain.GetDeliveryPointsRegions
import ro.calmero.android.data_sdk.delivery.location.domain.GetLocationNameByCoordinates
import ro.calmero.android.data_sdk.delivery.location.domain.GetPostalCodesWithDeliveryPoints
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocationCoordinatesRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocationNameRemoteEntity

/**
 * Lists come from the mapi host; names and coordinates come from the device's Geocoder. A
 * Geocoder with no match gives a failed Result.
 */
@Singleton
internal class LocationRemoteDsImpl @Inject constructor(
    private val locationApiService: LocationApiService,
    private val geocoder: Geocoder,
) : LocationRemoteDS {

    override suspend fun getRegions() = makeApiCall { locationApiService.getRegions() }

    override suspend fun getLocalities(name: String?) = makeApiCall { locationApiService.getLocalities(name) }

    override suspend fun getPostalCodes() = makeApiCall { locationApiService.getPostalCodes() }

    override suspend fun getLocalityByIp() = makeApiCall { locationApiService.getLocalityByIp() }

    override suspend fun getDeliveryPointsLocalities(request: GetDeliveryPointsLocalities) = makeApiCall {
        // A null offerIds becomes an empty map, so only the fixed parameters and the region are
        // sent.
        locationApiService.getDeliveryPointsLocalities(request.regionId, request.offerIds.orEmpty())
    }

    override suspend fun getDeliveryPointsRegions(request: GetDeliveryPointsRegions) = makeApiCall {
        locationApiService.getDeliveryPointsRegions(request.offerIds.orEmpty())
    }

    override suspend fun getPostalCodesWithDeliveryPoints(request: GetPostalCodesWithDeliveryPoints) = makeApiCall {
        locationApiService.getPostalCodesWithDeliveryPoints(request.postalCode, request.offerIds.orEmpty())
    }

    /**
     * The synchronous Geocoder overloads are deprecated from API 33 in favour of listener-based
     * ones, so the warning is suppressed here.
     */
    @Suppress("DEPRECATION")
    override suspend fun getLocationNameByCoordinates(request: GetLocationNameByCoordinates) = makeApiCall {
        // Asks for at most one address. A null list or an empty list both end the let chain with
        // null. A found address can still carry a null locality or admin area, which passes
        // through as null fields.
        geocoder.getFromLocation(request.latitude, request.longitude, 1)?.firstOrNull()?.let {
            LocationNameRemoteEntity(localityName = it.locality, regionName = it.adminArea)
        }
    }

    @Suppress("DEPRECATION")
    override suspend fun getCoordinatesForLocationName(request: GetCoordinatesForLocationName) = makeApiCall {
        geocoder.getFromLocationName(request.locationName, 1)?.firstOrNull()?.let {
            LocationCoordinatesRemoteEntity(latitude = it.latitude, longitude = it.longitude)
        }
    }
}
