/*
 * Request carrying the locality to store locally as the favourite.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

data class SetFavoriteLocalityRequest(val locality: Locality) : LocationRequest()
