/*
 * can_display stays null when absent, and the repository treats null as false.
 */
package ro.calmero.android.data_sdk.emagservice.genius.remote.data

import com.google.gson.annotations.SerializedName

data class GeniusModalRemoteEntity(
    @SerializedName("can_display")
    val canDisplay: Boolean? = null,
)
