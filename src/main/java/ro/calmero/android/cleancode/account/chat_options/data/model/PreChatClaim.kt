/*
 * Gson model for one claim, read as a PreChatClaims item. The JSON keys number, last_modified and
 * status map to claimNumber, modified and statusTitle. Dates stay as raw strings.
 */
package ro.calmero.android.cleancode.account.chat_options.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PreChatClaim(
        @SerializedName("number") val claimNumber: String? = null,
        @SerializedName("created") val created: String? = null,
        @SerializedName("last_modified") val modified: String? = null,
        @SerializedName("status") val statusTitle: String? = null,
        @SerializedName("products") val products: List<PreChatOrderProductEntity>? = null,
) : Serializable
