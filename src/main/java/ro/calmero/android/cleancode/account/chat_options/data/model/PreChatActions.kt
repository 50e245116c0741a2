/*
 * Gson model holding an optional link for viewing details; Serializable, so it can be stored in a
 * Bundle.
 */
package ro.calmero.android.cleancode.account.chat_options.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PreChatActions(@SerializedName("view_details_url") val viewDetailsUrl: String? = null) : Serializable
