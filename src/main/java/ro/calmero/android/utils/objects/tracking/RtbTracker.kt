/*
 * Reports product views, listings, categories, cart adds, wishlist adds and orders to a real-time
 * bidding endpoint through criteoTracking.trackRtbEvent. Each sending method builds a new string
 * map holding a "ck" entry, added only when aidStore.read() returns a value, and a "tag" made of
 * RTB_KEY plus an event suffix and ids. The other interface methods call their interface defaults
 * or do nothing. No state is kept between calls apart from the two injected collaborators.
 */
package ro.calmero.android.utils.objects.tracking

import android.content.Context
import ro.calmero.android.cleancode._common.extensions.putIfNotNull
import ro.calmero.android.cleancode._common.extensions.toApiString
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart_new.domain.model.CartGrouping
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.criteo.AdvertisingIdStore
import ro.calmero.android.criteo.CriteoTracking
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.getOfferId
import ro.calmero.android.utils.objects.tracking.interfaces.CartEvent
import ro.calmero.android.utils.objects.tracking.interfaces.CategoriesNavEvents
import ro.calmero.android.utils.objects.tracking.interfaces.CategoriesTracker
import ro.calmero.android.utils.objects.tracking.interfaces.OrderTracker
import ro.calmero.android.utils.objects.tracking.interfaces.ProductTracker
import ro.calmero.android.utils.objects.tracking.interfaces.SearchTracker
import ro.calmero.android.utils.objects.tracking.interfaces.WishlistTracker
import ro.calmero.android.utils.objects.tracking.trackingData.BannerTrackingData
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.utils.objects.tracking.utils.getCartAllProductsIds

/**
 * Both collaborators are supplied by the caller; aidStore supplies the advertising id and
 * criteoTracking sends the finished map.
 */
class RtbTracker(
    private val aidStore: AdvertisingIdStore,
    private val criteoTracking: CriteoTracking
) : ProductTracker, SearchTracker, OrderTracker, WishlistTracker, CategoriesTracker {

    override fun trackCategory(cat: CategoryNew?) {
        val map = mutableMapOf<String, String>()
        // When read() returns null the map has no "ck" key, and the event is still sent.
        aidStore.read()?.let { map.putIfNotNull("ck", it) }
        // A null category still sends an event, because the string template turns the null id into
        // "null". For example, id 42 gives RTB_KEY + "_category2_42".
        map.putIfNotNull("tag", RTB_KEY.plus("_category2_${cat?.id}"))
        criteoTracking.trackRtbEvent(map)
    }

    override fun trackCategoryNavClick(events: CategoriesNavEvents) {
        super<CategoriesTracker>.trackCategoryNavClick(events)
    }

    override fun trackMenuTreeNavigation(zoneName: String?, menuZone: String?) {
        // do nothing
    }

    override fun trackStartSearchAction(ctx: Context, searchVariant: String) {
        // empty
    }

    override fun trackSearchWithQueryString(ctx: Context, queryString: String, category: String?) {
        // empty
    }

    override fun trackSearchResults(
        ctx: Context,
        queryString: String?,
        searchResults: List<Product>?
    ) {
        super<SearchTracker>.trackSearchResults(ctx, queryString, searchResults)
    }

    override fun trackListingOrSearchResults(searchResults: List<Product>?) {
        val map = mutableMapOf<String, String>()
        aidStore.read()?.let { map.putIfNotNull("ck", it) }

        // A null list is treated as empty, so the tag ends in "_listing_". Only the first five
        // offer ids are used: ids a, b, c, d, e, f give "_listing_a,b,c,d,e".
        val offerIds = (searchResults ?: listOf())
            .take(5)
            .map { getOfferId(it) }
        map.putIfNotNull("tag", RTB_KEY.plus("_listing_").plus(offerIds.joinToString(",")))
        criteoTracking.trackRtbEvent(map)
    }

    override fun trackViewScreenWithProduct(
        ctx: Context,
        product: TrackableProduct,
        trackingData: TrackingData?
    ) {

        val map = mutableMapOf<String, String>()
        aidStore.read()?.let { map.putIfNotNull("ck", it) }

        map.putIfNotNull("tag", RTB_KEY.plus("_offer_").plus(product.offerId))

        criteoTracking.trackRtbEvent(map)
    }

    override fun trackAddToCartWithProduct(ctx: Context, trackingData: TrackingData?) {
        val map = mutableMapOf<String, String>()
        aidStore.read()?.let { map.putIfNotNull("ck", it) }
        // String.plus accepts null, so a missing trackingData or product yields a tag ending in
        // "_basketadd_null" rather than skipping the event.
        map.putIfNotNull("tag", RTB_KEY.plus("_basketadd_").plus(trackingData?.trackableProduct?.offerId))

        criteoTracking.trackRtbEvent(map)
    }

    override fun trackRemoveFromCartWithProduct(ctx: Context, product: TrackableProduct) {
        super<ProductTracker>.trackRemoveFromCartWithProduct(ctx, product)
    }

    override fun trackCartEvent(event: CartEvent) {
        super.trackCartEvent(event)
    }

    override fun trackAddToWishlistWithProduct(
        ctx: Context,
        product: TrackableProduct,
        pageType: String?,
        userId: String?
    ) {

        val map = mutableMapOf<String, String>()
        aidStore.read()?.let { map.putIfNotNull("ck", it) }

        map.putIfNotNull("tag", RTB_KEY.plus("_wishlist_").plus(product.offerId))

        criteoTracking.trackRtbEvent(map)
    }

    override fun trackRemoveFromWishlistWithProduct(
        ctx: Context,
        product: TrackableProduct,
        pageType: String?
    ) {
        super<WishlistTracker>.trackRemoveFromWishlistWithProduct(ctx, product, pageType)
    }

    override fun trackOrderInitiated(
        ctx: Context,
        cartData: CartData,
        cartGroupings: List<CartGrouping>?,
        userId: String?
    ) {
        val map = mutableMapOf<String, String>()
        aidStore.read()?.let { map.putIfNotNull("ck", it) }

        // The tag is fixed and carries no cart data, so cartData, cartGroupings and userId are not
        // sent.
        map.putIfNotNull("tag", RTB_KEY.plus("_startorder"))

        criteoTracking.trackRtbEvent(map)
    }

    override fun trackOrderCompletedWithId(
        ctx: Context,
        orderId: String,
        cart: CartData,
        payment: String?,
        userId: String?,
        cartGroupings: List<CartGrouping>?
    ) {
        val map = mutableMapOf<String, String>()
        aidStore.read()?.let { map.putIfNotNull("ck", it) }

        // The parts are joined with underscores: a total of 149.5 and order "1001" give RTB_KEY +
        // "_order_status2_149.5_1001_" followed by the cart product ids. The total is appended in
        // its default string form.
        map.putIfNotNull(
            "tag",
            RTB_KEY.plus("_order_status2_").plus(cart.total).plus("_").plus(orderId).plus("_").plus(
                getCartAllProductsIds(cartGroupings)
            )
        )

        // Only the completed-order event sets "cd"; every other event here sends just "ck" and
        // "tag".
        map["cd"] = true.toApiString()

        criteoTracking.trackRtbEvent(map)
    }

    override fun trackReviewsVisible(trackableProduct: TrackableProduct) {
        super<ProductTracker>.trackReviewsVisible(trackableProduct)
    }

    override fun trackRatingWithProduct(
        ctx: Context,
        product: TrackableProduct,
        rating: Int,
        maximumRating: Int
    ) {
        super<ProductTracker>.trackRatingWithProduct(ctx, product, rating, maximumRating)
    }

    override fun trackProductImpression(
        ctx: Context,
        product: TrackableProduct,
        position: Int,
        listSource: String,
        trackingData: BannerTrackingData?
    ) {
        super<ProductTracker>.trackProductImpression(ctx, product, position, listSource, trackingData)
    }

    override fun trackProductSelected(
        ctx: Context,
        product: TrackableProduct,
        position: Int,
        listSource: String,
        bannerTrackingData: BannerTrackingData?
    ) {
        super<ProductTracker>.trackProductSelected(ctx, product, position, listSource, bannerTrackingData)
    }

    override fun trackDeliveryEstimateState(
        isReloaded: Boolean,
        position: Int?,
        method: String?,
        intervalEstimate: String?,
        costEstimate: Double?,
        locationId: String?
    ) {
        super<ProductTracker>.trackDeliveryEstimateState(
            isReloaded,
            position,
            method,
            intervalEstimate,
            costEstimate,
            locationId
        )
    }

    companion object {
        /**
         * The prefix of every tag sent by this tracker.
         */
        private const val RTB_KEY = "pr_YOUR_RTB_PARTNER_ID"
    }
}
