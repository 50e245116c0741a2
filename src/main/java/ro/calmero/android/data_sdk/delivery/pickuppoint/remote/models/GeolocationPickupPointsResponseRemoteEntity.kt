/*
 * Gson envelope that places the pickup point payload under the JSON data key, which may be null.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GeolocationPickupPointsResponseRemoteEntity(
    @SerializedName("data") val data: GeolocationPickupPointsDataRemoteEntity?
) : Serializable
