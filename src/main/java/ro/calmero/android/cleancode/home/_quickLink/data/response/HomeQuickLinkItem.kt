package ro.calmero.android.cleancode.home._quickLink.data.response

import com.google.gson.annotations.SerializedName

/**
 * One link of the home quick-links band: its label and the deeplink it opens.
 */
data class HomeQuickLinkItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null
)
