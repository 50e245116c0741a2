package ro.calmero.android.cleancode.remoteconfig.data.model

import com.google.gson.annotations.SerializedName

/**
 * The "nonlogged_modal_popup" value. A daysToRedisplay of -1 turns the popup off.
 */
data class RemoteConfigNonLoggedInModalInfoData(
    @SerializedName("days_to_redisplay") val daysToRedisplay: Long = -1L
)
