/*
 * Gson reads the "data" array into pickupPoints, which stays null when absent.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PickupPointsResponseRemoteEntity(
    @SerializedName("data") val pickupPoints: List<PickupPointRemoteEntity>? = null
) : Serializable
