package ro.calmero.android.cleancode.user.data.source

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's Genius subscription.
 */
data class Subscription(
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("info")
    val info: Info? = null
) : Serializable {

    /**
     * What the user may do next with the subscription.
     */
    data class Info(
        @SerializedName("can_subscribe_trial")
        val canSubscribeTrial: Boolean? = null,
        @SerializedName("can_invite")
        val canInvite: Boolean? = null
    ) : Serializable
}
