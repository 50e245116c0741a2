package ro.calmero.android.cleancode.product.domain.model.listing

/** The campaign badges of a product: its trade-in badge, its commercial badge and how long the offer lasts. */
data class ProductCampaignBadges(
    val tradeIn: ProductBadge?,
    val commercialBadge: ProductBadge?,
    val valabilityDate: String?
)
