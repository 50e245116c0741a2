/*
 * Builds each sample badge set once, the first time the object is used, so every card in the test
 * mode shares the same instances.
 */
package ro.calmero.android.cleancode.product.util

import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.model.listing.ProductCampaignBadges
import ro.calmero.android.cleancode.product.domain.model.listing.ProductDiscountBadges
import ro.calmero.android.cleancode.product.domain.model.listing.ProductPromoBadges

/** The badges every card shows in the listing badges test mode (remote config "listing_badges_test_mode"). */
object ListingMock {
    /**
     * A discount badge with both of its genius flags set.
     */
    val mockedDiscountBadges = ProductDiscountBadges("-25%", isGenius = true, isGeniusExclusive = true)
    /**
     * Every campaign badge is filled in except the validity date, and the icon is shown.
     */
    val mockedCampaignBadges = ProductCampaignBadges(
        tradeIn = ProductBadge("Trade-in", "trade_in"),
        commercialBadge = ProductBadge("Campaign", "campaign"),
        valabilityDate = null,
        wowBadge = ProductBadge("Wow", "wow"),
        stockBadge = ProductBadge("Low stock", "stock"),
        isIconShown = true
    )
    /**
     * A single promo badge.
     */
    val mockedPromoBadges = ProductPromoBadges(ProductBadge("Promo", "promo"))
}
