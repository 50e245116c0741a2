/*
 * Request carrying the locality name to search for and store as the favourite.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

data class GetLocalityByNameAndSetToFavorite(val name: String) : LocationRequest()
