package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Loyalty points an offer earns, with the campaign's extra points and a page that explains them.
 */
data class OfferLoyalty(
    @SerializedName("points")
    val points: Int = 0,
    @SerializedName("campaign_points")
    val campaignPoints: Int = 0,
    @SerializedName("multiplier")
    val multiplier: Int = 0,
    @SerializedName("url")
    val url: WebViewUrlItemEntity? = null,
    @SerializedName("path")
    val path: Path? = null
) : Serializable
