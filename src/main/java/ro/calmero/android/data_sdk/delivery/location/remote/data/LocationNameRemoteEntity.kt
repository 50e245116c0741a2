package ro.calmero.android.data_sdk.delivery.location.remote.data

/**
 * Filled from the Geocoder's address: the locality and the region (admin area) it lies in.
 */
data class LocationNameRemoteEntity(
    val localityName: String? = null,
    val regionName: String? = null,
)
