/*
 * Gathers everything a product card uses to decide what to draw. The Destination enum fixes
 * display choices for each list as constructor defaults. create reads the remote config switches
 * once and freezes them into this data class. Two flags follow from the destination rather than
 * remote config (displayATF, isItemClickEnabled), and isVendorRatingEnabled depends on whether a
 * VendorRatingArea is given. The badge list and the fashion genius switch stay private and are
 * reached only through shouldDisplayGeniusBadge.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.util

import ro.calmero.android.cleancode._common.extensions.containsIgnoreCase
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.mapToStringArray
import ro.calmero.android.cleancode.vendor.presentation.model.VendorRatingArea

/**
 * How a product card is drawn: what its destination (the list it is in) shows, and the remote config switches
 * read once when the config is created.
 */
data class ProductListingConfig(
    val screenWidth: Int,
    val destination: Destination,
    val displayATC: Boolean,
    val displayATF: Boolean,
    val fashionDisplayATF: Boolean,
    val isATCRecEnabled: Boolean,
    val isFashionRecEnabled: Boolean,
    val isNewUnfairProductsDisplayed: Boolean,
    val isNewVoucherRequestEnabled: Boolean,
    val isNewBuybackEnabled: Boolean,
    val isOfferCountVisible: Boolean,
    val isSafeBuyEnabled: Boolean,
    val isVendorRatingEnabled: Boolean,
    val isLabelCampaignNavigationEnabled: Boolean,
    val isItemClickEnabled: Boolean,
    val badgesTestMode: Boolean,
    private val displayedBadges: List<String>,
    private val isGeniusFashionBadgeEnabled: Boolean
) {

    /** The genius badge shows when "display_badges" lists it; on fashion products only when that is switched on too. */
    fun shouldDisplayGeniusBadge(isFashion: Boolean): Boolean =
        displayedBadges.containsIgnoreCase(GENIUS_BADGE) && (!isFashion || isGeniusFashionBadgeEnabled)

    /** Which prices a card shows: all of them, or the current price alone. */
    enum class PriceConfig { Full, CurrentOnly }

    /**
     * Each entry overrides only the defaults it differs on. An entry with no arguments takes them
     * all: one image, full prices, rating, availability and the badge displays on, vendor and the
     * extras off.
     */
    enum class Destination(
        val maxNumberOfImages: Int = 1,
        val priceConfig: PriceConfig = PriceConfig.Full,
        val displayVendor: Boolean = false,
        val displayRating: Boolean = true,
        val displayAvailability: Boolean = true,
        val displayDiscountBadges: Boolean = true,
        val displayCampaignBadges: Boolean = true,
        val displayOfferCampaignBadge: Boolean = true,
        val displayCampaignBadgeTimer: Boolean = false,
        val displayPromoBadges: Boolean = true,
        val displayGeniusExclusiveBadge: Boolean = true,
        val displaySafeBuy: Boolean = false,
        val displayBuyBack: Boolean = false,
        val displayWalletInformation: Boolean = false,
        val displayCardStroke: Boolean = false,
        val forceCardStroke: Boolean = false,
        val displayContextualMenu: Boolean = false
    ) {
        /**
         * The main listing: up to five images and the full set of card extras except the
         * contextual menu, which only Favorites turns on.
         */
        Listing(
            maxNumberOfImages = 5, displayVendor = true, displayCampaignBadgeTimer = true, displaySafeBuy = true,
            displayBuyBack = true, displayWalletInformation = true, displayCardStroke = true
        ),
        /** The favourites screen: the listing's card, with the menu that moves a product to another list. */
        Favorites(
            maxNumberOfImages = 5, displayVendor = true, displayCampaignBadgeTimer = true, displaySafeBuy = true,
            displayBuyBack = true, displayWalletInformation = true, displayCardStroke = true,
            displayContextualMenu = true
        ),
        /**
         * Takes every default; create also falls back to this destination when none is given.
         */
        RecommendationsList,
        BuySeparatelyList,
        CheapestFastestOffers(displayVendor = true, displayRating = false, displayPromoBadges = false),
        /**
         * One of the two entries with PriceConfig.CurrentOnly, beside ResealedOfferWidget, and the
         * only one that drops the genius-exclusive badge.
         */
        OtherOffers(
            priceConfig = PriceConfig.CurrentOnly, displayVendor = true, displayRating = false,
            displayPromoBadges = false, displayGeniusExclusiveBadge = false
        ),
        /**
         * forceCardStroke is set here and in ResealedOfferWidget only, while displayCardStroke
         * stays at its false default.
         */
        OtherOffersRedesign(
            displayVendor = true, displayRating = false, displayPromoBadges = false, displaySafeBuy = true,
            displayWalletInformation = true, forceCardStroke = true
        ),
        ResealedOffers(displayVendor = true, displayRating = false, displayCampaignBadges = false),
        /**
         * create also turns item clicks off for this destination alone, through
         * isItemClickEnabled.
         */
        ResealedOfferWidget(
            priceConfig = PriceConfig.CurrentOnly, displayRating = false, displayCampaignBadges = false,
            forceCardStroke = true
        )
    }

    companion object {
        /**
         * Matched against the entries read from "display_badges". For example, with "genius"
         * listed and the fashion switch off, shouldDisplayGeniusBadge gives false for a fashion
         * product and true for any other.
         */
        private const val GENIUS_BADGE = "genius"

        /**
         * Every remote config value is read at call time, so later config changes reach only
         * configs created afterwards. Without a destination argument the config is for
         * RecommendationsList, which gives displayATF false and item clicks on.
         */
        fun create(
            remoteConfig: RemoteConfigAdapter,
            screenWidth: Int,
            destination: Destination = Destination.RecommendationsList,
            vendorRatingArea: VendorRatingArea? = null
        ) = ProductListingConfig(
            screenWidth = screenWidth,
            destination = destination,
            displayATC = remoteConfig.getBoolean("display_add_to_cart_listing"),
            displayATF = destination == Destination.Listing || destination == Destination.Favorites,
            fashionDisplayATF = remoteConfig.getBoolean("is_fashion_recommendations_enabled"),
            isATCRecEnabled = remoteConfig.getBoolean("is_add_to_cart_rec_enabled"),
            isFashionRecEnabled = remoteConfig.getBoolean("is_fashion_recommendations_enabled"),
            isNewUnfairProductsDisplayed = remoteConfig.getBoolean("is_new_unfair_products_displayed"),
            isNewVoucherRequestEnabled = remoteConfig.getBoolean("is_voucher_listings_enabled"),
            isNewBuybackEnabled = remoteConfig.getBoolean("is_buyback_redesign_enabled"),
            isOfferCountVisible = remoteConfig.getBoolean("is_offers_count_visible"),
            isSafeBuyEnabled = remoteConfig.getBoolean("is_safe_buy_widget_enabled"),
            isVendorRatingEnabled = vendorRatingArea?.let {
                // With an area given, the answer is whether the list read from
                // "seller_rating_enabled_areas" contains that area's name, checked with
                // containsIgnoreCase, and "is_seller_rating_enabled" is not read. Without an area,
                // that boolean alone decides.
                remoteConfig.getString("seller_rating_enabled_areas").mapToStringArray().containsIgnoreCase(it.area)
            } ?: remoteConfig.getBoolean("is_seller_rating_enabled"),
            isLabelCampaignNavigationEnabled = remoteConfig.getBoolean("is_label_campaign_navigation_enabled"),
            isItemClickEnabled = destination != Destination.ResealedOfferWidget,
            badgesTestMode = remoteConfig.getBoolean("listing_badges_test_mode"),
            displayedBadges = remoteConfig.getString("display_badges").mapToStringArray(),
            isGeniusFashionBadgeEnabled = remoteConfig.getBoolean("is_genius_rec_fashion_enabled")
        )
    }
}
