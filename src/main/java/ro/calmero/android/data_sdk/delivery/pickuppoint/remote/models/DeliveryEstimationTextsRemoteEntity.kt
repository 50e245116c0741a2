/*
 * Gson model pairing an optional title and description, each left null when its JSON key is
 * absent.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeliveryEstimationTextsRemoteEntity(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
) : Serializable
