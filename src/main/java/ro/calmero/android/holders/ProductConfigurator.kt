package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The shopping assistant's card on a product page: its texts, icon and the page it opens.
 */
data class ProductConfigurator(
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("body")
    val bodyText: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("ref")
    val ref: String? = null
) : Serializable
