/*
 * Gson form of the chat option; both fields are nullable, and is_enabled maps to isEnabled.
 */
package ro.calmero.android.data_sdk.user.chat.remote.data

import com.google.gson.annotations.SerializedName

data class ChatOptionRemoteEntity(
    @SerializedName("is_enabled")
    val isEnabled: Boolean? = null,
    @SerializedName("url")
    val url: String? = null,
)
