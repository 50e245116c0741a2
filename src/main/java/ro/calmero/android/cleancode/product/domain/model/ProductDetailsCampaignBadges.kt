package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.holders.OfferBanner
import java.io.Serializable

/**
 * The campaign badges card of the product details page: the offer's campaign banners, which the
 * campaign badges listing shows in full (the card's "see all", where it has one).
 */
class ProductDetailsCampaignBadges(
    val banners: List<OfferBanner>,
    override val SORT_ID: String = "campaign_badges",
    val seeAllButton: Boolean = false
) : DisplayableProductDetailsItem, Serializable {

    companion object {

        /** The shown offer's campaign banners; none where the price is flagged unfair. */
        fun create(
            item: ProductDomainLayer,
            badgesTypesToDisplay: List<String>,
            seeAllButton: Boolean,
            displayInProduct: Boolean,
            identifier: String,
            unfairPriceEnabled: Boolean
        ): ProductDetailsCampaignBadges? = item.displayOffer.campaignBanners
            ?.takeIf { it.isNotEmpty() && !unfairPriceEnabled }?.let { ProductDetailsCampaignBadges(it, identifier, seeAllButton) }

        /** The voucher campaign's banners, while vouchers show on the page. */
        fun create(campaign: GetVoucherCampaignResponse?, isVoucherInPdEnabled: Boolean): ProductDetailsCampaignBadges? =
            campaign?.banners?.takeIf { it.isNotEmpty() && isVoucherInPdEnabled }
                ?.let { ProductDetailsCampaignBadges(it, "voucher_campaign_badges") }

        /** The banner an in-app notification carries. */
        fun create(notification: InAppNotificationItem?): ProductDetailsCampaignBadges? =
            notification?.banner?.let { ProductDetailsCampaignBadges(listOf(it), "dfp_campaign_badges") }
    }
}
