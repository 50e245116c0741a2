/*
 * Gson response wrapper that maps the JSON data key to a single pickup point, which may be null.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FavoritePickupPointResponseRemoteEntity(
    @SerializedName("data") val favoritePickUpPoint: PickupPointRemoteEntity? = null,
) : Serializable
