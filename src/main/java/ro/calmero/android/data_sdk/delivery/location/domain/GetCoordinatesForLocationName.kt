/*
 * Request that asks for the coordinates of a location name.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

data class GetCoordinatesForLocationName(val locationName: String) : LocationRequest()
