/*
 * Holds the campaign block of a flash-deals response as Gson reads it. Each field maps from the
 * JSON key in its SerializedName. Every field is nullable, so absent keys give null or the
 * default, except products, which has no default.
 */
package ro.calmero.android.cleancode.recommendations._flashdeals_v2.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.ColorHolder
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Product

data class FlashDealsCampaignDetails(

    @SerializedName("campaign_name")
    val campaignName: String? = null,

    @SerializedName("stop_date")
    val countDownStopTime: String? = null,

    @SerializedName("background")
    val background: ColorHolder? = null,

    @SerializedName("campaign_url")
    val campaignUrl: String? = null,

    @SerializedName("deep_link")
    val deeplink: String? = null,

    @SerializedName("is_buyable")
    val isBuyable: Boolean? = false,

    @SerializedName("tracking_alias")
    val trackingAlias: String? = null,

    @SerializedName("central_header_image")
    val centralImage: ImageGallery? = null,

    @SerializedName("central_header_mobile_image")
    val centralMobileImage: ImageGallery? = null,

    @SerializedName("widget_btn_see_all_offers")
    val widgetColor: ColorHolder? = null,

    @SerializedName("display_flash_deals_widget")
    val isFlashDealsWidgetVisible: Boolean? = null,

    @SerializedName("show_counter")
    val isCountdownVisible: Boolean? = null,

    @SerializedName("scenario_name")
    val scenarioName: String? = null,

    @SerializedName("provider")
    val provider: String? = null,

    @SerializedName("recommendation_id")
    val recId: String? = null,

    @SerializedName("product_collection")
    val products: List<Product>?

) : Serializable {
    /**
     * The fixed UID keeps Java serialization from rejecting stored instances when the class
     * changes. Serializing only succeeds if the holder types held in the fields are themselves
     * Serializable.
     */
    companion object {
        private const val serialVersionUID = -7421300601227358378L
    }
}
