package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.cleancode._common.extensions.getFirstUnifiedBadgeForType
import ro.calmero.android.cleancode.dsa.ui.DSAUIModel
import ro.calmero.android.holders.Offer

/**
 * The campaign badges of a product: its trade-in badge, its commercial badge and how long the offer lasts; on a
 * listing card also the "wow" and low-stock badges and whether the campaign icon shows.
 */
data class ProductCampaignBadges(
    val tradeIn: ProductBadge?,
    val commercialBadge: ProductBadge?,
    val valabilityDate: String?,
    val wowBadge: ProductBadge? = null,
    val stockBadge: ProductBadge? = null,
    val isIconShown: Boolean = false
) : Serializable {
    companion object {
        /** Null when the offer carries none of the badges; the commercial badge shows only where the card allows it. */
        fun create(
            offer: Offer?,
            isPromoted: Boolean,
            displayCampaignBadge: Boolean,
            displayCodeSafeBadge: Boolean,
            dsaUIModel: DSAUIModel?,
            displayCampaignBadgeTimer: Boolean
        ): ProductCampaignBadges? {
            fun badge(type: String) = offer?.getFirstUnifiedBadgeForType(type)?.let { ProductBadge.fromUnifiedBadge(it) }
            val commercial = badge("campaign").takeIf { displayCampaignBadge }
                ?: ProductBadge(dsaUIModel?.label, "promoted").takeIf { isPromoted && dsaUIModel?.label != null }
            return ProductCampaignBadges(
                tradeIn = badge("trade_in"),
                commercialBadge = commercial,
                valabilityDate = null,
                wowBadge = badge("wow"),
                stockBadge = badge("stock"),
                isIconShown = commercial != null && displayCampaignBadgeTimer
            ).takeIf { it.tradeIn != null || it.commercialBadge != null || it.wowBadge != null || it.stockBadge != null }
        }
    }
}
