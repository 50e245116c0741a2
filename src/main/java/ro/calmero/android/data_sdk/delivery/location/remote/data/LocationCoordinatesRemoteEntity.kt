/*
 * Latitude and longitude, both nullable; LocationRemoteDsImpl fills them from the first Geocoder
 * address.
 */
package ro.calmero.android.data_sdk.delivery.location.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocationCoordinatesRemoteEntity(
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
) : Serializable
