package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.OfferBanner
import java.io.Serializable

/**
 * The campaign badges card of the product details page: the offer's campaign banners, which the
 * campaign badges listing shows in full.
 */
class ProductDetailsCampaignBadges(
    val banners: List<OfferBanner>,
    override val SORT_ID: String = "campaign_badges"
) : DisplayableProductDetailsItem, Serializable
