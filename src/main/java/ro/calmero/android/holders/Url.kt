package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A link of the shop; deeplink is the form the app opens.
 */
data class Url(
    @SerializedName("deeplink")
    val deeplink: String? = null,
) : Serializable
