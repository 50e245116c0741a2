/*
 * Reads the product mock switches from sharedPref, inherited from MockConfigItem, into read-only
 * properties. Each property is set once while the object is built, so an instance is a snapshot of
 * the stored values at that moment. The constructor is private, so get is the only way to obtain
 * one.
 */
package ro.calmero.android.cleancode.mock.config.product

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemProduct private constructor() : MockConfigItem() {

    companion object {
        /**
         * Builds a new instance on every call, so values stored since an earlier call are picked
         * up here, while an instance kept from before keeps its old readings.
         */
        fun get() = MockConfigItemProduct()
    }

    val mockProductData = sharedPref.getBoolean("mockProductData", false)
    val mockUnifiedBadgeTypeOffer = sharedPref.getBoolean("mockUnifiedBadgeTypeOffer", false)
    val mockFlashDeals = sharedPref.getBoolean("mockFlashDeals", false)
    val mockCampaignType = sharedPref.getString("mockCampaignType", "offer")
    val mockActiveViewers = sharedPref.getBoolean("mockActiveViewers", false)
    val mockAllowFeedback = sharedPref.getBoolean("mockAllowFeedback", true)
    val mockAllowFavorites = sharedPref.getBoolean("mockAllowFavorites", true)
    val mockBuyBack = sharedPref.getBoolean("mockBuyBack", false)
    val mockLoyaltyPoints = sharedPref.getBoolean("mockLoyaltyPoints", false)
    val mockCampaignLoyaltyPoints = sharedPref.getBoolean("mockCampaignLoyaltyPoints", false)
    val mockLabels = sharedPref.getBoolean("mockLabels", false)
    /**
     * Counts are stored as strings and parsed here: a missing key gives the default, "2" gives 2.
     * A stored null becomes an empty string, and that or any non-numeric text makes toInt throw
     * NumberFormatException while the object is built.
     */
    val mockLabelsCount = (sharedPref.getString("mockLabelsCount", "2") ?: "").toInt()
    val mockCampaignBanners = sharedPref.getBoolean("mockCampaignBanners", false)
    val mockCampaignBannersCount = (sharedPref.getString("mockCampaignBannersCount", "2") ?: "").toInt()
    /**
     * The stored key differs from the property name, as it also does for the Genius URL,
     * configurator and cart flags; write values under the key, not the name.
     */
    val mockCampaignBannerOutOfStock = sharedPref.getBoolean("mockBFOutOfStockCampaignBanners", false)
    /**
     * The default text carries a %price% token, which is left untouched here.
     */
    val mockBfNotificationText = sharedPref.getString("mockBfNotificationText", "Ne pare rău. Ai ajuns prea târziu... \nAcest produs a fost în oferta noastră de Black Friday la un preț special de %price% - stoc epuizat la acest preț.")
    val mockBundleFirst = sharedPref.getBoolean("mockBundleFirst", false)
    val mockBundleFirstMetro = sharedPref.getBoolean("mockBundleFirstMetro", false)
    val mockBundles = sharedPref.getBoolean("mockBundles", false)
    val mockVendor2P = sharedPref.getBoolean("mockVendor2P", false)
    val mockBundlesCount = (sharedPref.getString("mockBundlesCount", "2") ?: "").toInt()
    val mockBundlesMetro = sharedPref.getBoolean("mockBundlesMetro", false)
    val mockBundlesMetroCount = (sharedPref.getString("mockBundlesMetroCount", "2") ?: "").toInt()
    val mockGifts = sharedPref.getBoolean("mockGifts", false)
    val mockGiftsCount = (sharedPref.getString("mockGiftsCount", "1") ?: "").toInt()
    val mockEcredit = sharedPref.getBoolean("mockEcredit", false)
    val mockUnfairPrice = sharedPref.getBoolean("mockUnfairPrice", false)
    val ip2locationEnabled = sharedPref.getBoolean("ip2locationEnabled", true)
    val mockGeniusFlag = sharedPref.getBoolean("mockGeniusFlag", false)
    /**
     * Defaults to null, so this may be null when nothing is stored.
     */
    val mockGeniusLogoUrl = sharedPref.getString("mockGeniusUrl", null)
    val mockConfigurator = sharedPref.getBoolean("mockConfiguratorItem", false)
    val mockBfCart = sharedPref.getBoolean("mockBfCartItem", false)
    val mockPricePerUnit = sharedPref.getBoolean("mockPricePerUnit", false)
    /**
     * Kept as text, unlike the counts, and "0" when the key is absent.
     */
    val mockLegalUnitValue = sharedPref.getString("mockLegalUnitValue", "0")
    val mockShowroomsReservation = sharedPref.getBoolean("mockShowroomsReservation", false)
    val mockSliceItNotification = sharedPref.getBoolean("mockSliceItNotification", false)
    val mockBnpl2Notification = sharedPref.getBoolean("mockBnpl2Notification", false)
}
