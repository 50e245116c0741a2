package ro.calmero.android.cleancode.remoteconfig.data.model

import com.google.gson.annotations.SerializedName

/**
 * The "nonlogged_modal_popup" value. A daysToRedisplay of -1 turns the popup off; the rest is what the
 * discount sheet shows (NonLoggedInDiscountArgs).
 */
data class RemoteConfigNonLoggedInModalInfoData(
    @SerializedName("days_to_redisplay") val daysToRedisplay: Long = -1L,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    @SerializedName("button_deeplink") val buttonDeeplink: String? = null
)
