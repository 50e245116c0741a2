/*
 * Gson reads the response's "data" object into this wrapper; data stays null when absent.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetNearestPickupPointResponseRemoteEntity(
    @SerializedName("data") val data: GetNearestPickupPointDataRemoteEntity? = null
) : Serializable
