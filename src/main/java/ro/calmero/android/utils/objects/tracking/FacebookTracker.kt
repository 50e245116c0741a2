/*
 * Forwards shop events (product views, add to cart, add to wishlist, checkout start, purchase,
 * successful registration and searches with a query) to the Facebook App Events SDK, and passes
 * most of them on to a LoggerTracker. Each sending method fills a fresh Bundle with "fb_*"
 * parameters, creates a new AppEventsLogger from the given Context and logs one event, then calls
 * the matching logger method. Product lists are sent as JSON strings built with Gson by the
 * private getJsonContent* helpers. The many empty overrides mean those interface events are not
 * sent to Facebook at all.
 */
package ro.calmero.android.utils.objects.tracking

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import java.util.Currency
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart.domain.utils.getLineSinglesWithBundlesInfo
import ro.calmero.android.cleancode.cart_new.domain.model.CartGrouping
import ro.calmero.android.holders.FacebookTrackerProduct
import ro.calmero.android.holders.FacebookTrackerProductLight
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.getCurrencyDefaultName
import ro.calmero.android.utils.objects.tracking.interfaces.CartEvent
import ro.calmero.android.utils.objects.tracking.interfaces.LoginRegisterTracker
import ro.calmero.android.utils.objects.tracking.interfaces.OrderTracker
import ro.calmero.android.utils.objects.tracking.interfaces.ProductTracker
import ro.calmero.android.utils.objects.tracking.interfaces.SearchTracker
import ro.calmero.android.utils.objects.tracking.interfaces.WishlistTracker
import ro.calmero.android.utils.objects.tracking.trackingData.BannerTrackingData
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.utils.objects.tracking.utils.LoggerTracker
import ro.calmero.android.utils.objects.tracking.utils.getCartCurrency
import ro.calmero.android.utils.objects.tracking.utils.getCartTotalProducts

class FacebookTracker : ProductTracker,
    LoginRegisterTracker, SearchTracker, OrderTracker, WishlistTracker {

    /**
     * Created on first use and tagged with TAG; it is the only state kept between calls.
     */
    private val logger: LoggerTracker by lazy {
        LoggerTracker(TAG)
    }

    override fun trackProductImpression(
        ctx: Context,
        product: TrackableProduct,
        position: Int,
        listSource: String,
        trackingData: BannerTrackingData?
    ) {
        //empty
    }

    override fun trackProductSelected(
        ctx: Context,
        product: TrackableProduct,
        position: Int,
        listSource: String,
        bannerTrackingData: BannerTrackingData?
    ) {
        //empty
    }

    override fun trackDeliveryEstimateState(
        isReloaded: Boolean,
        position: Int?,
        method: String?,
        intervalEstimate: String?,
        costEstimate: Double?,
        locationId: String?
    ) {
        //empty
    }

    override fun trackViewScreenWithProduct(
        ctx: Context,
        product: TrackableProduct,
        trackingData: TrackingData?
    ) {

        // The product price is passed to logEvent as the event value, so it is not repeated in the
        // Bundle.
        val params = Bundle().apply {
            putString(
                "fb_content_id",
                product.offerId
            )
            putString(
                "fb_content_type",
                PRODUCT
            )
            putString(
                "fb_currency",
                product.currency
            )
        }
        val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(ctx)
        appEventsLogger.logEvent(
            AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
            product.price,
            params
        )

        // Runs after the SDK call, so the logger sees the event even though nothing here checks
        // whether Facebook accepted it.
        logger.trackViewScreenWithProduct(ctx, product, trackingData)
    }

    override fun trackCartEvent(event: CartEvent) {
        // Delegates to the interface default, so cart events get no Facebook-specific handling
        // here.
        super.trackCartEvent(event)
    }

    override fun trackAddToCartWithProduct(ctx: Context, trackingData: TrackingData?) {

        // The Bundle is used only inside the let block as the logEvent parameters; when
        // trackingData or its trackableProduct is null no Facebook event is logged, but the logger
        // call below still runs.
        Bundle().apply {
            trackingData?.trackableProduct?.let {
                putString(
                    "fb_content_id",
                    it.offerId
                )
                putString(
                    "fb_content_type",
                    PRODUCT
                )
                putString(
                    "fb_currency",
                    it.currency
                )
                // A JSON array holding just this product, for example one product gives "[{...}]"
                // with its offerId, quantity and price.
                putString(
                    "fb_content",
                    getJsonContentFromProduct(it)
                )

                val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(ctx)
                appEventsLogger.logEvent(
                    AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                    it.price,
                    this
                )
            }
        }

        // Called whether or not a product was present, so the logger sees the event even when no
        // Facebook event was logged.
        logger.trackAddToCartWithProduct(ctx, trackingData)
    }

    override fun trackRemoveFromCartWithProduct(ctx: Context, product: TrackableProduct) {
        //empty
    }

    override fun trackAddToWishlistWithProduct(
        ctx: Context,
        product: TrackableProduct,
        pageType: String?,
        userId: String?
    ) {

        val params = Bundle().apply {
            putString(
                "fb_content_id",
                product.offerId
            )
            putString(
                "fb_content_type",
                PRODUCT
            )
            putString(
                "fb_currency",
                product.currency
            )
        }
        val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(ctx)
        appEventsLogger.logEvent(
            AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST,
            product.price,
            params
        )
        logger.trackAddToWishlistWithProduct(ctx, product, pageType, userId)
    }

    override fun trackRemoveFromWishlistWithProduct(
        ctx: Context,
        product: TrackableProduct,
        pageType: String?
    ) {
        // empty
    }

    override fun trackRatingWithProduct(
        ctx: Context,
        product: TrackableProduct,
        rating: Int,
        maximumRating: Int
    ) {
        //empty
    }

    override fun trackReviewsVisible(trackableProduct: TrackableProduct) {
        //empty
    }

    override fun trackOrderInitiated(
        ctx: Context,
        cart: CartData,
        cartGroupings: List<CartGrouping>?,
        userId: String?
    ) {
        // The currency and item count come from the cart, while fb_content lists the lines from
        // cartGroupings; a null cartGroupings gives an empty JSON array "[]".
        val params = Bundle().apply {
            putString(
                "fb_currency",
                getCartCurrency(cart)
            )
            putString(
                "fb_num_items",
                getCartTotalProducts(cart)
            )
            putString(
                "fb_content_type",
                PRODUCT
            )
            putString(
                "fb_content",
                getJsonContentFromCart(cartGroupings)
            )
        }

        val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(ctx)
        // The cart total is the event value for the checkout start.
        appEventsLogger.logEvent(
            AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
            cart.total,
            params
        )
        logger.trackOrderInitiated(ctx, cart, cartGroupings, userId)
    }

    override fun trackOrderCompletedWithId(
        ctx: Context,
        orderId: String,
        cart: CartData,
        payment: String?,
        userId: String?,
        cartGroupings: List<CartGrouping>?
    ) {
        // There is no fb_currency entry here because logPurchase takes the currency as its own
        // argument.
        val params = Bundle().apply {
            putString(
                "fb_num_items",
                getCartTotalProducts(cart)
            )
            putString(
                "fb_content_type",
                PRODUCT
            )
            putString(
                "fb_content",
                getJsonContentFromCart(cartGroupings)
            )
        }

        // Currency.getInstance throws if getCurrencyDefaultName does not return a valid ISO 4217
        // code, and the logger call below would then be skipped. The orderId and payment method
        // are not sent to Facebook, only to the logger.
        AppEventsLogger.newLogger(ctx).logPurchase(
            cart.total.toBigDecimal(),
            Currency.getInstance(getCurrencyDefaultName(cart.currency)),
            params
        )

        logger.trackOrderCompletedWithId(ctx, orderId, cart, payment, userId, cartGroupings)
    }

    // registration
    override fun trackRegister(ctx: Context, method: String, success: Boolean, userId: String?) {

        // Only successful registrations reach Facebook; failed ones are still passed to the
        // logger.
        if (success) {

            val params = Bundle().apply {
                putString(
                    "fb_registration_method",
                    method
                )
            }

            AppEventsLogger.newLogger(ctx).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)
        }
        logger.trackRegister(ctx, method, success, userId)
    }

    override fun trackLogin(ctx: Context, method: String, success: Boolean, userId: String?) {
        //empty
    }

    override fun trackStartSearchAction(ctx: Context, searchVariant: String) {
        //empty
    }

    override fun trackSearchWithQueryString(ctx: Context, queryString: String, category: String?) {
        //empty
    }

    override fun trackSearchResults(
        ctx: Context,
        queryString: String?,
        searchResults: List<Product>?
    ) {
        // A null result list stops here before the logger, unlike an empty query, which only skips
        // the Facebook event.
        if (searchResults == null) {

            return
        }

        // A null or empty query skips the Facebook event. An empty but non-null result list still
        // logs it, with fb_content "[]".
        if (queryString?.isNotEmpty() == true) {
            val params = Bundle().apply {
                putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, queryString)
                putString(
                    "fb_content_type",
                    PRODUCT
                )
                putString(
                    "fb_content",
                    getJsonContentFromSearchResults(searchResults)
                )
            }

            AppEventsLogger.newLogger(ctx).logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params)
        }
        logger.trackSearchResults(ctx, queryString, searchResults)
    }

    /**
     * Delegates to the SearchTracker default; the explicit super type is needed because several
     * implemented interfaces may declare this method.
     */
    override fun trackListingOrSearchResults(searchResults: List<Product>?) {
        super<SearchTracker>.trackListingOrSearchResults(searchResults)
    }

    /**
     * Flattens every grouping, then each vendor line, then each line single into one list: two
     * groupings with two and one single lines give three JSON entries. Bundle info from
     * getLineSinglesWithBundlesInfo is dropped, and only the lineSingle is kept.
     */
    private fun getJsonContentFromCart(cartGroupings: List<CartGrouping>?): String {

        val fbProducts = mutableListOf<FacebookTrackerProduct>()

        cartGroupings?.forEach { cartGrouping ->
            cartGrouping.vendorLines?.forEach { vLine ->
                vLine.getLineSinglesWithBundlesInfo().map {
                    it.lineSingle
                }.forEach { lineSingle ->
                    val trackableProduct = TrackableProduct.fromLineSingle(lineSingle)
                    with(trackableProduct) {

                        val fbProduct =
                            FacebookTrackerProduct(
                                offerId,
                                quantity,
                                price
                            )
                        fbProducts.add(fbProduct)
                    }
                }
            }
        }

        return Gson().toJson(fbProducts)
    }

    private fun getJsonContentFromSearchResults(searchResults: List<Product>): String {

        // The light holder carries only the offerId, since search results have no quantity.
        val fbProducts = mutableListOf<FacebookTrackerProductLight>()
        searchResults.forEach {
            val trackableProduct = TrackableProduct.fromProduct(it)
            with(trackableProduct) {

                val fbProduct =
                    FacebookTrackerProductLight(
                        offerId
                    )
                fbProducts.add(fbProduct)
            }
        }
        // only the first 10 results are sent
        return Gson().toJson(fbProducts.take(10))
    }

    /**
     * Wraps the single product in a list so the output has the same JSON array shape as the cart
     * content.
     */
    private fun getJsonContentFromProduct(product: TrackableProduct): String {

        val fbProducts = mutableListOf<FacebookTrackerProduct>()

        with(product) {

            val fbProduct =
                FacebookTrackerProduct(
                    offerId,
                    quantity,
                    price
                )
            fbProducts.add(fbProduct)
        }
        return Gson().toJson(fbProducts)
    }

    companion object {
        private const val TAG = "FacebookTracker"
        /**
         * Sent as the fb_content_type value in every event that has one.
         */
        private const val PRODUCT = "product"
    }

}
