/*
 * Request carrying a latitude and longitude pair for a location-name lookup.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

data class GetLocationNameByCoordinates(
    val latitude: Double,
    val longitude: Double
) : LocationRequest()
