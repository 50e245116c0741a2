package ro.calmero.android.cleancode.home._quickLink.data.response

import com.google.gson.annotations.SerializedName

/**
 * The quick links of a page; an entry without a link is not shown.
 */
data class HomeQuickLinkResponse(
    @SerializedName("items") val quickList: List<QuickLink>? = null
) {
    data class QuickLink(@SerializedName("link") val link: HomeQuickLinkItem? = null)
}
