/*
 * Gson reads one pickup point from "data" into pickupPointInfo, null when absent.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PickupPointInfoResponseRemoteEntity(
    @SerializedName("data") val pickupPointInfo: PickupPointRemoteEntity? = null
) : Serializable
