/*
 * Holds the listing mock switches. Each one is read from the inherited sharedPref once, when an
 * instance is built. get() builds a fresh instance on every call, so callers see the stored values
 * as they are at that moment.
 */
package ro.calmero.android.cleancode.mock.listing

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemListing private constructor() : MockConfigItem(){
    companion object {
        fun get() = MockConfigItemListing()
    }
    /**
     * Master switch: each listing mock function acts only when this flag and its own per-listing
     * flag are both true.
     */
    val mockListingData = sharedPref.getBoolean(
        "mockListingData",
        false
    )
    /**
     * Comma-separated product positions that get the fair price badge; the default "0" on its own
     * means every product is marked.
     */
    val mockListingFairPriceOrder: String? = sharedPref.getString(
        "mockListingFairPriceOrder",
        "0"
    )
    val mockSearchListing = sharedPref.getBoolean(
        "mockSearchListing",
        false
    )
    val mockRecommendationsListing = sharedPref.getBoolean(
        "mockRecommendationsListing",
        false
    )
    val mockFlashDealsListing = sharedPref.getBoolean(
        "mockFlashDealsListing",
        false
    )
    val mockFavoritesListing = sharedPref.getBoolean(
        "mockFavoritesListing",
        false
    )
    val mockAccessoriesListing = sharedPref.getBoolean(
        "mockAccessoriesListing",
        false
    )
    val mockHistoryListing = sharedPref.getBoolean(
        "mockHistoryListing",
        false
    )
    val mockMicrositeListing = sharedPref.getBoolean(
        "mockMicrositeListing",
        false
    )

    val mockShowroomReservationListing = sharedPref.getBoolean(
        "mockShowroomReservationListing",
        false
    )

}
