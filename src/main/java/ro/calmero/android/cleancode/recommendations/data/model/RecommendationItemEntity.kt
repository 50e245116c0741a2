package ro.calmero.android.cleancode.recommendations.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.product.data.model.AdsListingInfo
import ro.calmero.android.cleancode.recommendations._flashdeals_v2.data.model.FlashDealsCampaignDetails
import ro.calmero.android.holders.Product

/**
 * One recommendation row as the shop sends it: its products and the scenario that picked them;
 * a flash-deals row also carries its campaign.
 */
data class RecommendationItemEntity(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("scenario_name")
    val scenarioName: String? = null,
    @SerializedName("scenario_id")
    val scenarioId: Int? = null,
    @SerializedName("tracking_alias")
    val trackingAlias: String? = null,
    @SerializedName("provider")
    val provider: String? = null,
    @SerializedName("has_image_card")
    val hasImageCard: Boolean? = null,
    @SerializedName("products")
    val products: List<Product>? = null,
    @SerializedName("campaign")
    val campaign: FlashDealsCampaignDetails? = null,
    @SerializedName("bundle_product_collection")
    val bundleProductCollection: List<List<Product>>? = null,
    @SerializedName("ads_listing_info")
    val adsListingInfo: AdsListingInfo? = null,
    @SerializedName("display_type")
    val displayType: DisplayType? = null,
    @SerializedName("widget_product_type")
    val widgetProductType: String? = null
) : Serializable {
    /** How the row shows its products. */
    enum class DisplayType { List }
}
