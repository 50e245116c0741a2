/*
 * Routes tracking calls to two sinks: Firebase Analytics events, built by logFirebaseEvent from
 * key/value pairs, and the shop's logger, reached through trackLoggerRequest. Each public method
 * builds its parameters and calls one of the two, except trackDarkTheme, which also sets a
 * Firebase user property. Logger payloads are wrapped under the single BULK_LOGGER_PARAM key,
 * whether they come from a LoggerTrackingEvent, an EventConfig or PromotionTracker. The object
 * keeps no state of its own: the Firebase instance is looked up on each access and logger requests
 * are not tracked after they are sent.
 */
package ro.calmero.android.utils.objects.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.schedulers.Schedulers
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.holders.Product
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.utils.objects.tracking.constants.FirebaseCustomEvents
import ro.calmero.android.utils.objects.tracking.constants.FirebaseCustomParams
import ro.calmero.android.utils.objects.tracking.constants.FirebaseProductScreenActions
import ro.calmero.android.utils.objects.tracking.constants.PageName
import ro.calmero.android.utils.objects.tracking.constants.QrOrdersInteraction
import ro.calmero.android.utils.objects.tracking.constants.ViewInteraction
import ro.calmero.android.utils.objects.tracking.interfaces.CategoriesNavEvents
import ro.calmero.android.utils.objects.tracking.interfaces.EventConfig
import ro.calmero.android.utils.objects.tracking.interfaces.LoggerTrackingEvent
import ro.calmero.android.utils.objects.tracking.interfaces.PromotionTracker
import ro.calmero.android.utils.objects.tracking.interfaces.VisualSearchZone
import ro.calmero.android.utils.objects.tracking.trackingData.BannerTrackingData
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * The one entry point for tracking: each call goes to the analytics services that report it.
 */
object TrackingManager {

    /**
     * A getter, not a stored field: each access calls FirebaseAnalytics.getInstance with the
     * context AndroidContext holds, so nothing is cached in this object.
     */
    private val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(AndroidContext.instance().get())

    /**
     * Every pair becomes a string extra, and a pair with a null value leaves its key out of the
     * Bundle instead of sending an empty one; e.g. trackInAppNotification with campaignName null
     * sends only the screen and action.
     */
    private fun logFirebaseEvent(name: String, vararg params: Pair<String, String?>) {
        firebaseAnalytics.logEvent(name, Bundle().apply {
            params.forEach { (key, value) -> value?.let { putString(key, it) } }
        })
    }

    /**
     * Booleans go out as the paramYes and paramNo constants; trackAutoLogout instead sends "true"
     * or "false" through toString.
     */
    private fun Boolean.toYesNo() = if (this) FirebaseCustomParams.paramYes else FirebaseCustomParams.paramNo

    /**
     * The same trackingType is both set as a user property and sent as the event's type.
     */
    fun trackDarkTheme(trackingType: String) {
        firebaseAnalytics.setUserProperty(FirebaseCustomEvents.propertyDarkTheme, trackingType)
        logFirebaseEvent(FirebaseCustomEvents.eventDarkThemeInteraction, FirebaseCustomParams.paramType to trackingType)
    }

    /**
     * A null token is left out of the event, while both booleans are always present as "true" or
     * "false".
     */
    fun trackAutoLogout(oldToken: String?, newToken: String?, isNewTokenAnonymous: Boolean, isAutoLogoutEnabled: Boolean) {
        logFirebaseEvent(
            FirebaseCustomEvents.EVENT_AUTO_LOGOUT,
            FirebaseCustomParams.PARAMS_OLD_TOKEN to oldToken,
            FirebaseCustomParams.PARAMS_NEW_TOKEN to newToken,
            FirebaseCustomParams.PARAMS_NEW_TOKEN_ANONYMOUS to isNewTokenAnonymous.toString(),
            FirebaseCustomParams.PARAMS_AUTO_LOGOUT_ENABLED to isAutoLogoutEnabled.toString()
        )
    }

    fun trackDoNotKeepActivities(ctx: Context, enabled: Boolean) {
        logFirebaseEvent(FirebaseCustomEvents.EVENT_DO_NOT_KEEP_ACTIVITIES_ENABLED, FirebaseCustomParams.paramAction to enabled.toYesNo())
    }

    fun trackNotificationStatus(enabled: Boolean) {
        logFirebaseEvent(FirebaseCustomEvents.EVENT_PUSH_NOTIFICATIONS_ENABLED, FirebaseCustomParams.paramAction to enabled.toYesNo())
    }

    /**
     * Shares its event name with trackInAppNotificationView, which also sends the banner id under
     * PARAM_ID.
     */
    fun trackInAppNotification(source: PageName, viewInteraction: ViewInteraction, campaignName: String?) {
        logFirebaseEvent(
            FirebaseCustomEvents.eventInAppNotificationInteraction,
            FirebaseCustomParams.PARAM_SCREEN to source.name,
            FirebaseCustomParams.eventAction to viewInteraction.name,
            FirebaseCustomParams.eventLabel to campaignName
        )
    }

    fun trackInAppNotificationView(viewInteraction: ViewInteraction, pageName: PageName, bannerName: String?, bannerId: String?) {
        logFirebaseEvent(
            FirebaseCustomEvents.eventInAppNotificationInteraction,
            FirebaseCustomParams.PARAM_SCREEN to pageName.name,
            FirebaseCustomParams.eventAction to viewInteraction.name,
            FirebaseCustomParams.eventLabel to bannerName,
            FirebaseCustomParams.PARAM_ID to bannerId
        )
    }

    /**
     * Only a successful login is logged, with its method; a failed one sends nothing, and
     * trackRegister below follows the same rule for SIGN_UP.
     */
    fun trackLogin(ctx: Context, method: String, success: Boolean, userId: String?) {
        if (success) logFirebaseEvent(FirebaseAnalytics.Event.LOGIN, FirebaseAnalytics.Param.METHOD to method)
    }

    fun trackRegister(ctx: Context, method: String, success: Boolean, userId: String?) {
        if (success) logFirebaseEvent(FirebaseAnalytics.Event.SIGN_UP, FirebaseAnalytics.Param.METHOD to method)
    }

    /**
     * The query goes under the custom PARAM_SEARCH_TERM key, whereas trackSearchResults uses
     * FirebaseAnalytics.Param.SEARCH_TERM.
     */
    fun trackSearchWithQueryString(ctx: Context, queryString: String, category: String?) {
        logFirebaseEvent(FirebaseAnalytics.Event.SEARCH, FirebaseCustomParams.PARAM_SEARCH_TERM to queryString)
    }

    fun trackAppOpened(ctx: Context, installationId: String?) {
        logFirebaseEvent(FirebaseAnalytics.Event.APP_OPEN, FirebaseCustomParams.PARAM_PARSE_INSTALLATION_ID to installationId)
    }

    /**
     * The app was started from a link and shows screenName for it.
     */
    fun trackOpenUrlEvent(screenName: String, url: String?, label: String?) {
        // url and label may be null and are then left out, so only the screen name is sure to be
        // sent.
        logFirebaseEvent(
            FirebaseCustomEvents.EVENT_APP_OPENED,
            FirebaseCustomParams.PARAM_SCREEN to screenName,
            FirebaseCustomParams.PARAM_URL to url,
            FirebaseCustomParams.eventLabel to label
        )
    }

    fun trackGeniusProductUpsaleClick(ctx: Context, hasSavings: Boolean) {
        logFirebaseEvent(FirebaseCustomEvents.EVENT_GENIUS_PRODUCT_UPSALE_CLICK, FirebaseCustomParams.PARAM_HAS_SAVINGS to hasSavings.toYesNo())
    }

    fun trackQrInteraction(interaction: QrOrdersInteraction) {
        logFirebaseEvent(FirebaseCustomEvents.eventQrCodeInteraction, FirebaseCustomParams.paramAction to interaction.name)
    }

    /**
     * Sends one request to the shop's logger in the background; a failure is dropped.
     */
    fun trackLoggerRequest(requestData: Map<String, String>, headers: Map<String, String> = emptyMap()) {
        // The request is subscribed on the io scheduler, so this call returns at once; errors turn
        // into completion, so nothing is thrown or reported, and the returned subscription is not
        // kept, so the request cannot be cancelled.
        Injection.provideTrackingRepository().postLogger(requestData, headers)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * A logger event goes out as one bulk-logger entry.
     */
    fun trackLoggerEvent(event: LoggerTrackingEvent) {
        // The event's params become the value of the single "bulk" key, the same wrapping
        // trackEventWithPosition and the product banner calls use.
        trackLoggerRequest(mapOf(BULK_LOGGER_PARAM to event.params))
    }

    fun trackEvent(eventConfig: EventConfig) {
        // Sends a null position; how getParams handles that is up to the EventConfig.
        trackEventWithPosition(eventConfig, null)
    }

    fun trackEventWithPosition(eventConfig: EventConfig, position: Int?) {
        trackLoggerRequest(mapOf(BULK_LOGGER_PARAM to eventConfig.getParams(position)))
    }

    /**
     * The three product fields that product events start with; offerId is sent as its decimal
     * string, e.g. 42 becomes "42".
     */
    private fun TrackableProduct.asParams(): Array<Pair<String, String?>> = arrayOf(
        FirebaseAnalytics.Param.ITEM_ID to partNumberKey,
        FirebaseAnalytics.Param.ITEM_NAME to name,
        FirebaseCustomParams.PARAM_ID to offerId.toString()
    )

    /**
     * INDEX and the list name follow the product fields; e.g. position 3 sends INDEX "3".
     */
    fun trackProductImpression(ctx: Context, product: TrackableProduct, position: Int, listSource: String, trackingData: BannerTrackingData?) {
        logFirebaseEvent(
            FirebaseAnalytics.Event.VIEW_ITEM_LIST, *product.asParams(),
            FirebaseAnalytics.Param.INDEX to position.toString(), FirebaseAnalytics.Param.ITEM_LIST_NAME to listSource
        )
    }

    fun trackProductSelected(ctx: Context, product: TrackableProduct, position: Int, listSource: String, bannerTrackingData: BannerTrackingData?) {
        logFirebaseEvent(
            FirebaseAnalytics.Event.SELECT_ITEM, *product.asParams(),
            FirebaseAnalytics.Param.INDEX to position.toString(), FirebaseAnalytics.Param.ITEM_LIST_NAME to listSource
        )
    }

    /**
     * With no trackingData or no trackableProduct the spread is empty, so the event carries only
     * the URL, or no parameters at all when stringReferer is null too.
     */
    fun trackAddToCartWithProduct(ctx: Context, trackingData: TrackingData?) {
        logFirebaseEvent(
            FirebaseAnalytics.Event.ADD_TO_CART, *(trackingData?.trackableProduct?.asParams() ?: emptyArray()),
            FirebaseCustomParams.PARAM_URL to trackingData?.stringReferer
        )
    }

    fun trackRemoveFromCartWithProduct(ctx: Context, product: TrackableProduct) {
        logFirebaseEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, *product.asParams())
    }

    fun trackAddToWishlistWithProduct(ctx: Context, product: TrackableProduct, pageType: String?) {
        logFirebaseEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, *product.asParams(), FirebaseCustomParams.PARAM_SCREEN to pageType)
    }

    fun trackRemoveFromWishlistWithProduct(ctx: Context, product: TrackableProduct, pageType: String?) {
        logFirebaseEvent(FirebaseCustomEvents.EVENT_REMOVE_FROM_WISHLIST, *product.asParams(), FirebaseCustomParams.PARAM_SCREEN to pageType)
    }

    fun trackReviewsVisible(trackableProduct: TrackableProduct) {
        logFirebaseEvent(FirebaseCustomEvents.eventReviewsViewport, *trackableProduct.asParams())
    }

    fun trackSearchInReviews(term: String, product: TrackableProduct) {
        logFirebaseEvent(FirebaseCustomEvents.EVENT_SEARCH_IN_REVIEWS, *product.asParams(), FirebaseCustomParams.PARAM_SEARCH_TERM to term)
    }

    /**
     * A null result list counts as zero results; the count goes under paramX as a string, e.g. 12
     * products give "12".
     */
    fun trackSearchResults(ctx: Context, queryString: String?, searchResults: List<Product>?) {
        logFirebaseEvent(
            FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, FirebaseAnalytics.Param.SEARCH_TERM to queryString,
            FirebaseCustomParams.paramX to (searchResults?.size ?: 0).toString()
        )
    }

    /**
     * The three product-banner calls differ only in which PromotionTracker params they wrap under
     * the bulk key.
     */
    fun trackProductBannerImpression(xReferer: String?) {
        trackLoggerRequest(mapOf(BULK_LOGGER_PARAM to PromotionTracker.createProductBannerImpressionParams(xReferer)))
    }

    fun trackProductBannerClick(xReferer: String?) {
        trackLoggerRequest(mapOf(BULK_LOGGER_PARAM to PromotionTracker.createProductBannerClickParams(xReferer)))
    }

    fun trackProductBannerMissingParams(xReferer: String?, missingParams: String) {
        trackLoggerRequest(mapOf(BULK_LOGGER_PARAM to PromotionTracker.createProductBannerMissingParams(xReferer, missingParams)))
    }

    fun trackCategoryNavClick(events: CategoriesNavEvents) {
        logFirebaseEvent(
            FirebaseCustomEvents.EVENT_MENU_NAVIGATION,
            FirebaseCustomParams.PARAM_ID to events.id,
            FirebaseCustomParams.paramName to events.name,
            FirebaseCustomParams.paramType to events.type,
            FirebaseCustomParams.PARAM_ZONE_NAME to events.navigationSource
        )
    }

    /**
     * Camera, gallery and camera_cancel share EVENT_VISUAL_SEARCH and differ in paramAction; only
     * the camera sends a zone.
     */
    fun trackCameraIcon(zone: VisualSearchZone) {
        logFirebaseEvent(EVENT_VISUAL_SEARCH, FirebaseCustomParams.paramAction to "camera", FirebaseCustomParams.paramZone to zone.value)
    }

    fun trackGalleryIcon() {
        logFirebaseEvent(EVENT_VISUAL_SEARCH, FirebaseCustomParams.paramAction to "gallery")
    }

    fun trackCameraCancelAction() {
        logFirebaseEvent(EVENT_VISUAL_SEARCH, FirebaseCustomParams.paramAction to "camera_cancel")
    }

    /**
     * "dismiss" and "details" share the voucher_popup event; the details referer may be null and
     * is then left out.
     */
    fun trackVoucherDialogHpDismiss(referer: String) {
        logFirebaseEvent(EVENT_VOUCHER_POPUP, FirebaseCustomParams.paramAction to "dismiss", FirebaseCustomParams.PARAM_SCREEN to referer)
    }

    fun trackVoucherDialogAction(referer: String?) {
        logFirebaseEvent(EVENT_VOUCHER_POPUP, FirebaseCustomParams.paramAction to "details", FirebaseCustomParams.PARAM_SCREEN to referer)
    }

    /**
     * customParams are spread last, so a custom key equal to one already set, such as ITEM_ID,
     * replaces that value, because the later putString on the Bundle wins.
     */
    fun trackProductScreen(ctx: Context, action: FirebaseProductScreenActions, product: TrackableProduct, customParams: Map<String, String>) {
        logFirebaseEvent(
            FirebaseCustomEvents.EVENT_PRODUCT_SCREEN, *product.asParams(), FirebaseCustomParams.paramAction to action.value,
            *customParams.toList().toTypedArray()
        )
    }

    /**
     * Impression and select share horizontal_widget and the same parameters, differing only in
     * paramAction.
     */
    fun trackHorizontalWidgetImpression(ctx: Context, listSource: String, screenInfo: String) {
        logFirebaseEvent(EVENT_WIDGET, FirebaseCustomParams.paramAction to "impression",
            FirebaseAnalytics.Param.ITEM_LIST_NAME to listSource, FirebaseCustomParams.PARAM_SCREEN to screenInfo)
    }

    fun trackProductSelectedFromWidget(ctx: Context, listSource: String, screenInfo: String) {
        logFirebaseEvent(EVENT_WIDGET, FirebaseCustomParams.paramAction to "select",
            FirebaseAnalytics.Param.ITEM_LIST_NAME to listSource, FirebaseCustomParams.PARAM_SCREEN to screenInfo)
    }

    fun trackListingViewType(viewType: String, shortTitle: String?) {
        logFirebaseEvent(EVENT_LISTING_VIEW_TYPE, FirebaseCustomParams.paramType to viewType, FirebaseCustomParams.eventLabel to shortTitle)
    }

    /**
     * Unlike trackListingViewType, this adds paramAction set to PARAM_ACTION_CLICK.
     */
    fun trackListingViewTypeChange(viewType: String, shortTitle: String?) {
        logFirebaseEvent(EVENT_LISTING_VIEW_TYPE, FirebaseCustomParams.paramType to viewType, FirebaseCustomParams.eventLabel to shortTitle,
            FirebaseCustomParams.paramAction to FirebaseCustomParams.PARAM_ACTION_CLICK)
    }

    fun trackListingNextImageScroll(shortTitle: String?) {
        logFirebaseEvent(EVENT_LISTING_IMAGE_SCROLL, FirebaseCustomParams.eventLabel to shortTitle)
    }

    fun trackPdWalletWidgetImpression(referer: String, trackingModel: String) {
        logFirebaseEvent(EVENT_WALLET_WIDGET, FirebaseCustomParams.PARAM_SCREEN to referer, FirebaseCustomParams.paramDetails to trackingModel)
    }

    /**
     * The screen the user went on to from the cart (sign-in, guest checkout or the checkout itself).
     */
    fun trackAfterCartIntention(ctx: Context, nextScreenRef: String) {
        logFirebaseEvent(EVENT_AFTER_CART_INTENTION, FirebaseCustomParams.PARAM_SCREEN to nextScreenRef)
    }

    /**
     * A filter value chosen (isSelected) or removed on the filters screen: the filter, the value and its place.
     */
    fun trackFilterInteraction(
        isSelected: Boolean,
        filter: ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel,
        item: ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel,
        position: Int
    ) {
        // The filter's name goes under paramName and the value's name under paramType; the place
        // is sent as a string, e.g. 2 becomes "2", and isSelected goes out as yes or no.
        logFirebaseEvent(
            EVENT_FILTER_INTERACTION,
            FirebaseCustomParams.paramName to filter.name,
            FirebaseCustomParams.paramType to item.name,
            FirebaseCustomParams.paramFilterPosition to position.toString(),
            FirebaseCustomParams.paramFilterAction to isSelected.toYesNo()
        )
    }

    /**
     * Event names kept private to this object rather than in FirebaseCustomEvents.
     */
    private const val EVENT_FILTER_INTERACTION = "filter_interaction"
    private const val EVENT_AFTER_CART_INTENTION = "after_cart_intention"
    private const val EVENT_WIDGET = "horizontal_widget"
    private const val EVENT_LISTING_VIEW_TYPE = "listing_view_type"
    private const val EVENT_LISTING_IMAGE_SCROLL = "listing_next_image"
    private const val EVENT_WALLET_WIDGET = "pd_wallet_widget_view"
    private const val EVENT_VISUAL_SEARCH = "visual_search"
    private const val EVENT_VOUCHER_POPUP = "voucher_popup"

    /**
     * The only key that logger payloads are wrapped under.
     */
    private const val BULK_LOGGER_PARAM = "bulk"
}
