package ro.calmero.android.cleancode.inappnotification.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a notification leads: the app deeplink, the web address and the button's text.
 */
data class Link(
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("app") val deeplink: String? = null,
    @SerializedName("name") val name: String? = null
) : Serializable
