/*
 * Gson reads the eos_free_delivery_campaign key into promoBadgeImageUrl, which stays null when
 * absent.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NearestPickupPointExtraInfoRemoteEntity(
        @SerializedName("eos_free_delivery_campaign") val promoBadgeImageUrl: String? = null) : Serializable
