package ro.calmero.android.cleancode.inappnotification.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The text of an in-app notification: a title and an HTML body.
 */
data class Content(
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("saved_text") val savedText: String? = null,
    @SerializedName("expiration") val expiration: String? = null
) : Serializable
