/*
 * Gson-mapped, Serializable holder for an optional subscription id and notice message, each
 * nullable.
 */
package ro.calmero.android.cleancode.user._payment_tokens.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GeniusCardSubscription(
    @SerializedName("subscription_id")
    val subscriptionId: String? = null,
    @SerializedName("notice_message")
    val noticeMessage: String? = null,
) : Serializable {
    companion object {
        /**
         * Fixed stream version id; changing it makes previously serialized instances fail to
         * deserialize.
         */
        private const val serialVersionUID = -7505805035191847627L
    }
}
