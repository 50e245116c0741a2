/*
 * Gson shapes of the options response; every field is nullable and defaults to null, so a missing
 * JSON key leaves null.
 */
package ro.calmero.android.data_sdk.innovation.campaign.remote.data

import com.google.gson.annotations.SerializedName

data class CampaignOptionRemoteEntity(
    @SerializedName("triggers")
    val triggers: List<TriggerRemoteEntity>? = null,
)

data class TriggerRemoteEntity(
    @SerializedName("url")
    val url: String? = null,
)
