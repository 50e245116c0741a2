/*
 * Request carrying the region to store locally as the favourite.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

data class SetFavoriteRegionRequest(val region: Region) : LocationRequest()
