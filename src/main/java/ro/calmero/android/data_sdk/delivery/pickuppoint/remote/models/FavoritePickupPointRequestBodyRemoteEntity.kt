/*
 * Gson request body whose one common_key string is non-null with no default, so callers must
 * supply it.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FavoritePickupPointRequestBodyRemoteEntity(
    @SerializedName("common_key") val commonKey: String,
) : Serializable
