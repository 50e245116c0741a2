/*
 * Gson wrapper for a claims response whose items list may be absent, which leaves it null.
 */
package ro.calmero.android.cleancode.account.chat_options.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PreChatClaims(
        @SerializedName("items") val items: List<PreChatClaim>? = null,
) : Serializable
