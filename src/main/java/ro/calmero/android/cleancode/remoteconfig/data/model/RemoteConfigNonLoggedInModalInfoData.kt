package ro.calmero.android.cleancode.remoteconfig.data.model

import com.google.gson.annotations.SerializedName

/**
 * The "nonlogged_modal_popup" value. A daysToRedisplay of -1 turns the popup off; the other fields are what the
 * home's bottom sheet shows.
 */
data class RemoteConfigNonLoggedInModalInfoData(
    @SerializedName("days_to_redisplay") val daysToRedisplay: Long = -1L,
    @SerializedName("icon") val icon: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("button_text") val buttonText: String = "",
    @SerializedName("button_deeplink") val buttonDeeplink: String = ""
)
