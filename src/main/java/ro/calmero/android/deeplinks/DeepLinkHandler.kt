/*
 * Routes a deep-link string to an app screen. The public open checks and parses the string,
 * records click and visitor identifiers from its query, and builds an extras Bundle through
 * getDeepLinkBundle. It adds caller-supplied tracking data to that Bundle, then hands off to one
 * of two private open overloads. The Bundle overload walks an ordered chain of URI predicates and
 * calls the matching UriRouter method, and the Bundle-less one covers upgrade and home links.
 * Every routing call builds a fresh UriRouter from the injected use-case handler, user task, API
 * service and remote config.
 */
package ro.calmero.android.deeplinks

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ro.calmero.android.activities.LoadingActivity
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.KoinJavaExposure
import ro.calmero.android.cleancode._common.extensions.unaccent
import ro.calmero.android.cleancode._common.network.QueryParamStoreImpl
import ro.calmero.android.cleancode.network.NetworkBaseInjection
import ro.calmero.android.cleancode.remoteconfig.mapToStringArray
import ro.calmero.android.utils.LogUtils
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.objects.UriRouter
import ro.calmero.android.utils.objects.tracking.trackingData.AdditionalTrackingParams
import ro.calmero.android.utils.objects.tracking.trackingData.BannerTrackingData

object DeepLinkHandler {
    private const val TAG = "DeepLinkHandler"

    /**
     * Returns true only when the URI passes the validity check, either has a Bundle or is an
     * upgrade, home or OneLink link, and the chosen handler reports it opened. Blank or opaque
     * input returns false before any side effect. The back-stack flag, referer, ref, list source,
     * nav id and tracking objects travel to the screen in the extras Bundle, not in the URI.
     */
    fun open(
        context: Context, uriString: String, addOnlyHomeActivityBackStack: Boolean = true, listSource: String? = null, trackingData: BannerTrackingData? = null, referer: String? = null, refParameter: String? = null, fromWebview: Boolean = false, additionalTrackingParams: AdditionalTrackingParams? = null
    ): Boolean {

        LogUtils.LOGI(TAG, "open() called with: ctx = [$context], url = [$uriString], referer = [${referer ?: ""}], withActivitiesStack = [$addOnlyHomeActivityBackStack]")

        if (uriString.isBlank()) return false
        val uri = uriString.toUri()
        // Opaque URIs cannot be queried, because Uri.getQueryParameter throws on them, so they are
        // reported to Crashlytics and rejected before any query parameter is read.
        if (uri.isOpaque) {
            val e = IllegalArgumentException("Invalid url = [$uri]. Could not be parsed into an hierarchical URI. \nctx = [${Utils.getContextName(context)}]")
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }

        // The click id and visitor id are saved as soon as the URI is parsed, so they are kept
        // even when no screen ends up opening.
        val emagClickId = uri.getQueryParameter("emag_click_id")
        if (emagClickId != null) {
            KoinJavaExposure.setEmagClickIdTask.execute(emagClickId)
        }
        saveOneLinkVisitorId(uri)

        val navId = uri.getQueryParameter("nav_id")
        val refParam = uri.getQueryParameter("ref")
        val extras = getDeepLinkBundle(uri)
        // A null Bundle from getDeepLinkBundle means there is no extras-based route, and the link
        // can then only open through the upgrade or home branch.
        if (extras != null) {
            extras.putBoolean("openWithActivitiesStack", addOnlyHomeActivityBackStack)
            extras.putSerializable("url", trackingData)

            // With no referer, the full raw link string becomes the referer, and a given referer
            // is stored without accents.
            if (referer.isNullOrEmpty()) {
                extras.putString("referer", uriString)
            } else {
                extras.putString("referer", referer.unaccent())
            }

            // The refParameter argument wins over the URI's own ref query value: putString returns
            // Unit, so the elvis branch runs only when refParameter is null. Example: refParameter
            // "push" with ?ref=mail in the link stores "push".
            refParameter?.let {
                extras.putString("ref", refParameter)
            } ?: refParam?.let {
                extras.putString("ref", refParam)
            }

            listSource?.let { extras.putString("list_source", listSource) }

            navId?.let { extras.putString("nav_id", navId) }

            additionalTrackingParams?.let {
                extras.putSerializable("additional_tracking_params", it)
            }
        }

        // check if link was opened
        var opened = true

        // Routing needs both a valid deep link or URL and either extras or one of the upgrade,
        // home or OneLink kinds.
        if ((isValidDeepLink(uri) || isValidUrl(uri)) && (extras != null || isUpgradeDeepLink(uri) || isHomePageDeepLink(uri) || isOneLink(uri))) {
            opened = if (extras != null) {
                open(context, uri, extras, fromWebview)
            } else {
                // The Bundle-less overload returns nothing, so this path always counts as opened.
                open(context, uri)
                true
            }
        }

        // The condition is checked again so that a link that skipped routing returns false even
        // though opened started at true.
        return opened && (isValidDeepLink(uri) || isValidUrl(uri)) && (extras != null || isUpgradeDeepLink(uri) || isHomePageDeepLink(uri) || isOneLink(uri))
    }

    private fun isAcceptedUrl(webviewUrl: String?, ctx: Context): Boolean {
        return if (ctx is LoadingActivity && webviewUrl != null) {
            val acceptedDomains = RemoteConfigInjection.provideRemoteConfigAdapter()
                .getString("accepted_deeplinks_url_domains").mapToStringArray()
            val currentDomain = webviewUrl.toUri().host?.removePrefix("www.")

            if (currentDomain.isNullOrEmpty() || acceptedDomains.isEmpty()) true
            else currentDomain in acceptedDomains

        } else {
            true
        }
    }

    /**
     * Stores the _upf_visitor query value only while the remote-config flag is on, and a missing
     * parameter stores nothing.
     */
    private fun saveOneLinkVisitorId(uri: Uri) {
        if (RemoteConfigInjection.provideRemoteConfigAdapter()
                .getBoolean("is_upfluence_tracking_enabled")
        ) {
            uri.getQueryParameter("_upf_visitor")?.let { upfVisitorId ->
                QueryParamStoreImpl.getUpfVisitorStore().store(upfVisitorId)
            }
        }
    }

    /**
     * Predicates are tried top to bottom and the first match wins, so the order matters wherever
     * two of them could accept the same URI, for example public favorites before favorites or
     * add-voucher before voucher details. Returns true for any matched branch. Otherwise a link
     * from a webview returns false, and any other link opens in a webview when its domain is
     * accepted.
     */
    private fun open(ctx: Context, uri: Uri, extras: Bundle, fromWebview: Boolean = false): Boolean {
        // check custom provided webview urls to display
        val webviewUrl = extras.getString("webviewUrl")

        val uriRouter = UriRouter(
            Injection.provideUseCaseHandler(), Injection.provideGetUserTask(), NetworkBaseInjection.provideApiService(), RemoteConfigInjection.provideRemoteConfigAdapter(), uri.toString()
        )

        // Computed once up front. Only the web-URL and external branches use it, and both fall
        // through to later predicates when it is false.
        val isUrlAccepted = isAcceptedUrl(webviewUrl, ctx)

        when {
            isSupermarketDeepLink(uri) -> {
                uriRouter.openSupermarketUrl(ctx, extras)
                return true
            }

            isProductDetailsDeepLink(uri) -> {
                uriRouter.openProduct(ctx, extras)
                return true
            }

            isProductFamilyDeepLink(uri) -> {
                uriRouter.openProductFamily(ctx, extras)
                return true
            }

            isMenuDeepLink(uri) -> {
                uriRouter.openMenu(ctx, extras)
                return true
            }

            isLandingDeepLink(uri) -> {
                uriRouter.openLanding(ctx, extras)
                return true
            }

            isPromotionDeepLink(uri) -> {
                uriRouter.openPromotion(ctx, extras)
                return true
            }

            isBuyAgainDeepLink(uri) -> {
                uriRouter.openBuyAgain(ctx, extras)
                return true
            }

            isCartDeepLink(uri) -> {
                uriRouter.openCart(ctx, extras)
                return true
            }

            isOrderDetailsDeepLink(uri) -> {
                uriRouter.openOrderDetails(ctx, extras)
                return true
            }

            isOrdersListDeepLink(uri) -> {
                uriRouter.openOrdersList(ctx, extras)
                return true
            }

            isMyAccountDeepLink(uri) -> {
                uriRouter.openMyAccount(ctx, extras)
                return true
            }

            isChangePasswordDeepLink(uri) -> {
                uriRouter.openChangePassword(ctx, extras)
                return true
            }

            isResetPasswordDeepLink(uri) -> {
                uriRouter.openForgetPassword(ctx, extras)
                return true
            }

            isAddressesListDeepLink(uri) -> {
                uriRouter.openAddressesList(ctx, extras)
                return true
            }

            isCompaniesListDeepLink(uri) -> {
                uriRouter.openCompaniesList(ctx, extras)
                return true
            }

            isLoginDeepLink(uri) -> {
                uriRouter.openLogin(ctx, extras)
                return true
            }

            isRegisterDeepLink(uri) -> {
                uriRouter.openRegister(ctx, extras)
                return true
            }

            isPublicFavoriteDeepLink(uri) -> {
                uriRouter.openPublicFavoriteList(ctx, extras)
                return true
            }

            isFavoriteDeepLink(uri) -> {
                uriRouter.openFavorites(ctx, extras)
                return true
            }

            isLabelCampaignDeeplink(uri) -> {
                uriRouter.openLabelCampaign(ctx, extras)
                return true
            }

            isListingDeepLink(uri) -> {
                uriRouter.openListing(ctx, extras)
                return true
            }

            isBFDeepLink(uri) -> {
                uriRouter.openBf(ctx, extras)
                return true
            }

            isVoucherListDeepLink(uri) -> {
                uriRouter.openVouchersList(ctx, extras)
                return true
            }

            isAddVoucherDeepLink(uri) -> {
                // The add-voucher route also receives the raw URI string, while the other routes
                // read the Bundle.
                uriRouter.addAndOpenVoucherDetails(ctx, extras, uri.toString())
                return true
            }

            isVoucherDetailsDeepLink(uri) -> {
                uriRouter.openVoucherDetails(ctx, extras, false)
                return true
            }

            isWarrantiesDeepLink(uri) -> {
                uriRouter.openWarrantiesList(ctx, extras)
                return true
            }

            isAddReviewDeepLink(uri) -> {
                uriRouter.openAddReview(ctx, extras)
                return true
            }

            isWebUrlDeepLink(uri) && isUrlAccepted -> {
                uriRouter.openWebviewUrl(ctx, extras)
                return true
            }

            isCardListDeepLink(uri) -> {
                uriRouter.openCardsList(ctx, extras)
                return true
            }

            isProductResealedListDeepLink(uri) -> {
                uriRouter.openProductResealed(ctx, extras)
                return true
            }

            isBlackoutDeepLink(uri) -> {
                uriRouter.openBlackout(ctx, extras)
                return true
            }

            isProductFeedbackDeepLink(uri) -> {
                uriRouter.openProduct(ctx, extras)
                return true
            }

            isHistoryDeepLink(uri) -> {
                uriRouter.openWebViewUrlWithAuthChecks(ctx, extras)
                return true
            }

            isUserReviewsDeepLink(uri) -> {
                uriRouter.openMyReviewsScreen(ctx, extras)
                return true
            }

            isVendorListingDeepLink(uri) -> {
                uriRouter.openListing(ctx, extras)
                return true
            }

            isNavDeepLink(uri) -> {
                uriRouter.openNavigation(ctx, extras)
                return true
            }

            isGeniusCampaignDeepLink(uri) -> {
                uriRouter.openGeniusCampaign(ctx, extras)
                return true
            }

            isTgtRecDeepLink(uri) -> {
                uriRouter.openTgtRec(ctx, extras)
                return true
            }

            isTgtCampaignRecDeepLink(uri) -> {
                uriRouter.openTgtCampaignListingProducts(ctx, extras)
                return true
            }

            isTgtProductListDeepLink(uri) -> {
                uriRouter.openTgtListingProducts(ctx, extras)
                return true
            }

            isPickUpPointDetailsDeepLink(uri) -> {
                uriRouter.openPickUpPointInfo(ctx, extras)
                return true
            }

            // MFA settings, phone validation and open search take only the context, so the extras
            // Bundle goes unused for them.
            isMFASettingsDeeplink(uri) -> {
                uriRouter.openMFASettings(ctx)
                return true
            }

            isValidatePhoneDeeplink(uri) -> {
                uriRouter.openPhoneValidation(ctx)
                return true
            }

            isGeniusFamilyDeeplink(uri) -> {
                uriRouter.openGeniusFamily(ctx, extras)
                return true
            }

            isProductReviewsDeepLink(uri) -> {
                uriRouter.openProduct(ctx, extras)
                return true
            }

            isQrOrderDeeplink(uri) -> {
                uriRouter.openQROrderDetails(ctx, extras)
                return true
            }

            isRedirectUrl(uri) -> {
                uriRouter.redirectUrl(ctx, extras)
                return true
            }

            isRecViewMoreUrl(uri) -> {
                uriRouter.openRecViewMore(ctx, extras)
                return true
            }

            isExternalDeeplink(uri) && isUrlAccepted -> {
                uriRouter.openExternal(ctx, extras)
                return true
            }

            isCompareDeeplink(uri) -> {
                uriRouter.openCompareScreen(ctx, extras)
                return true
            }

            isMfaPushDeepLink(uri) -> {
                uriRouter.openMFAApproveFlow(ctx, extras)
                return true
            }

            isVisualSearchDeeplink(uri) -> {
                uriRouter.openVisualSearch(ctx, extras)
                return true
            }

            isCustomerInboxDeepLink(uri) -> {
                uriRouter.openCustomerInboxFromHome(ctx,extras)
                return true
            }

            isOpenSearchDeeplink(uri) -> {
                uriRouter.openSearch(ctx)
                return true
            }

            isOpenChatDeeplink(uri) -> {
                uriRouter.openChat(ctx, extras)
                return true
            }

            isAccountNotificationsDeepLink(uri) -> {
                uriRouter.openAccountNotifications(ctx, extras)
                return true
            }
        }

        // A link from a webview that matched no predicate returns false without opening anything.
        if (fromWebview) return false
        // Unmatched links fall back to a webview screen only when the domain filter accepts them,
        // and the result reports whether that happened.
        if (isUrlAccepted) {
            uriRouter.openWebviewUrl(ctx, extras)
        }
        return isUrlAccepted
    }

    /**
     * Opens a chat conversation directly, without parsing a link. The router gets a null URI
     * string, and a null conversationId is put into the Bundle as it is.
     */
    fun openChatConversationWithId(context: Context, conversationId: String?) {
        val uriRouter = UriRouter(
            Injection.provideUseCaseHandler(),
            Injection.provideGetUserTask(),
            NetworkBaseInjection.provideApiService(),
            RemoteConfigInjection.provideRemoteConfigAdapter(),
            null
        )
        val extras = Bundle()
        extras.putString("conversationId", conversationId)
        uriRouter.openConversationActivity(context, extras)
    }

    /**
     * Upgrade is checked before home. For a URI that is neither, such as a OneLink without extras,
     * nothing opens.
     */
    private fun open(ctx: Context, uri: Uri) {
        val uriRouter = UriRouter(
            Injection.provideUseCaseHandler(), Injection.provideGetUserTask(), NetworkBaseInjection.provideApiService(), RemoteConfigInjection.provideRemoteConfigAdapter(), uri.toString()
        )
        if (isUpgradeDeepLink(uri)) {
            uriRouter.openUpgrade(ctx)
        } else if (isHomePageDeepLink(uri)) {
            uriRouter.openHome(ctx)
        }
    }
}
