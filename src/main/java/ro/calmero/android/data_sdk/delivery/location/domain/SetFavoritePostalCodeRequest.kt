/*
 * Request carrying the postal code to store locally as the favourite.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

data class SetFavoritePostalCodeRequest(val postalCode: PostalCode) : LocationRequest()
