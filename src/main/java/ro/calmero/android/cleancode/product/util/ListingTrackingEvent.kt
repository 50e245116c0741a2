package ro.calmero.android.cleancode.product.util

import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * Something a listing reports to its screen for tracking: a product opened, added to the cart or the favourites,
 * seen, the results of a search or a listing, the card layout set or changed.
 */
data class ListingTrackingEvent(
    val type: Type,
    val position: Int = -1,
    val listSource: String? = null,
    val trackingData: TrackingData? = null,
    val impressedProducts: ProductListingModel? = null,
    val shortTitle: String? = null,
    val viewType: ProductListingVH.ViewType? = null,
    val displayId: ProductListingVH.ViewType? = null,
    val title: String? = null,
    val fromWishList: Boolean = false,
    val items: List<Product> = emptyList(),
    val query: String? = null
) {
    enum class Type { Open, OpenAcc, ProductClick, ATC, ATF, Impression, ViewTypeSet, ViewTypeChange, ListingOrSearchResults, SearchResults }

    /** The screen that sends the events on. */
    fun interface TrackingCallback {
        fun onTrackingEvent(event: ListingTrackingEvent)
    }
}
