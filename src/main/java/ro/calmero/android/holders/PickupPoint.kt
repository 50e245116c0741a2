package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality

/**
 * A delivery point as the server sends it (pickup office, locker or showroom). group tells the
 * kind, for example "personal" for a showroom.
 */
data class PickupPoint(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("coordinates")
    val coordinates: Coordinates? = null,
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("locality")
    val locality: Locality? = null,
    @SerializedName("common_key")
    val commonKey: String? = null,
) : Serializable {

    data class Coordinates(
        @SerializedName("latitude")
        val latitude: Double = 0.0,
        @SerializedName("longitude")
        val longitude: Double = 0.0,
    ) : Serializable
}
