package ro.calmero.android.data_sdk.delivery.location.domain

/**
 * The server finds the locality from the caller's IP address.
 */
data object GetLocalityByIdRequest : LocationRequest()
