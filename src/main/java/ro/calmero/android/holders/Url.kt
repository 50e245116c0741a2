package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A link of the shop, sent in two parts (uri "/card" on protocol "https://www.shop.example");
 * deeplink is the form the app opens.
 */
data class Url(
    @SerializedName("uri")
    val uri: String? = null,
    @SerializedName("protocol")
    val protocol: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
) : Serializable {

    /**
     * The whole address, protocol then uri; null when there is no uri.
     */
    val formattedUrl: String?
        get() = uri?.let { protocol.orEmpty() + it }
}
