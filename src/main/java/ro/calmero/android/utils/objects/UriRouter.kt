/*
 * Turns a deep link into a screen: each public open method takes a Context and the extras read
 * from the link, and reaches the screen by one of three paths. navigate switches a
 * bottom-navigation tab through the navigator NavUtil finds, start launches an Activity intent
 * with the extras merged in, and openWebviewUrl shows a page in WebViewActivity. openAddReview and
 * openOrdersList first load the user through useCaseHandler and getUserTask and decide in the
 * callback, so they return before any screen opens. The url given to the constructor is the
 * fallback address whenever the extras carry no KEY_WEBVIEW_URL.
 */
package ro.calmero.android.utils.objects

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ro.calmero.android.activities.AccountForgetPasswordActivity
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.activities.RegisterActivity
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler
import ro.calmero.android.cleancode.adresses_companies.addresses.listing.AddressListingActivity
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingActivity
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.notificationsettings.presentation.ActivityNotifications
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.ActivityUserReviews
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.AddReviewActivity
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.ActivityAccountSavedCards
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask
import ro.calmero.android.cleancode.vouchers_v2.presentation.ActivityVouchersV2
import ro.calmero.android.deeplinks.KEY_PART_NUMBER_KEY
import ro.calmero.android.deeplinks.KEY_REDIRECT_REVIEW
import ro.calmero.android.deeplinks.KEY_WEBVIEW_URL
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Resource
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * Opens the screen a deep link names, with the extras getDeepLinkBundle read from it. Screens that
 * the app does not have open the link in WebViewActivity.
 */
class UriRouter(
    private val useCaseHandler: UseCaseHandler,
    private val getUserTask: GetUserTask,
    private val apiService: ApiService,
    private val remoteConfigAdapter: RemoteConfigAdapter,
    private val url: String?
) {

    /**
     * Several link kinds share one tab and differ only in the extras they pass, e.g. openListing
     * and openPromotion both land on ProductListing; no call in this class passes
     * interceptNotIdentified, so it stays false.
     */
    private fun navigate(ctx: Context, destination: BottomDestination, extras: Bundle, interceptNotIdentified: Boolean = false) =
        NavUtil.findBottomNavigator().navigateUsing(ctx, destination, extras, interceptNotIdentified)

    /**
     * On Android a Context that is not an Activity, such as the application context, cannot start
     * an activity without FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case; the
     * extras are merged into the intent before launch.
     */
    private fun start(ctx: Context, intent: Intent, extras: Bundle? = null) {
        extras?.let { intent.putExtras(it) }
        if (ctx !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /**
     * A missing KEY_PART_NUMBER_KEY extra becomes an empty key rather than null; the Resource gets
     * type "products" and the same key as its id, so openProduct and openAddReview both pass a
     * product with its resource filled in.
     */
    private fun product(extras: Bundle) = Product(partNumberKey = extras.getString(KEY_PART_NUMBER_KEY).orEmpty()).apply {
        resource = Resource().apply { setType("products"); setId(partNumberKey) }
    }

    /**
     * The link's own KEY_WEBVIEW_URL wins; only when that extra is absent is the constructor url
     * used, and when both are null WebViewActivity.launch receives null.
     */
    fun openWebviewUrl(ctx: Context, extras: Bundle) = WebViewActivity.launch(ctx, extras.getString(KEY_WEBVIEW_URL) ?: url)

    /**
     * The "referer" extra is used twice, as the header referer and inside TrackingData; a
     * KEY_REDIRECT_REVIEW extra of any other type makes the cast throw ClassCastException.
     */
    fun openProduct(ctx: Context, extras: Bundle) = ProductDetailsHelper.open(
        ctx, ProductArgs.create(
            product(extras),
            redirectReview = extras.getSerializable(KEY_REDIRECT_REVIEW) as RedirectReview?,
            headerReferer = extras.getString("referer"),
            trackingData = TrackingData.Builder().stringReferer(extras.getString("referer")).build(),
            destinationType = ProductDetailsDestinationType.BottomNavigation
        )
    )

    /** A review is written by a signed-in user, as the product page and its reviews ask: a guest gets the sign-in first. */
    fun openAddReview(ctx: Context, extras: Bundle) =
        useCaseHandler.execute(getUserTask, GetUserTask.RequestValues(true), object : UseCase.UseCaseCallback<GetUserTask.ResponseValue> {
            // The result of isLoggedIn on the loaded user data picks the path: the review screen
            // for the product the link names, or the sign-in with the same extras, so what the
            // link carried reaches LoginActivity.
            override fun onSuccess(response: GetUserTask.ResponseValue) = if (response.response?.data.isLoggedIn())
                start(ctx, AddReviewActivity.getStartIntent(ctx, product(extras), null)) else openLogin(ctx, extras)

            // A failure to load the user is handled like a guest: the sign-in opens.
            override fun onError(failReason: Throwable?) = openLogin(ctx, extras)
        })

    /**
     * Home opens with empty args, so extras from the link are not passed on; openSearch below does
     * the same.
     */
    fun openHome(ctx: Context) = navigate(ctx, BottomDestination.Home, NavUtil.emptyArgs())

    /**
     * The incoming extras are changed in place, gaining the Home args that pick the customer
     * inbox, and that same Bundle is passed on, so the caller's bundle also holds those keys
     * afterwards.
     */
    fun openCustomerInboxFromHome(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.Home,
        extras.apply { putAll(FragmentHome.Args(FragmentHome.Args.HomeDeeplinkDestination.CUSTOMER_INBOX).toBundle()) })

    fun openSearch(ctx: Context) = navigate(ctx, BottomDestination.Search, NavUtil.emptyArgs())

    /**
     * Unlike openSearch, the link's extras reach the Search tab.
     */
    fun openVisualSearch(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.Search, extras)

    /**
     * Menu, landing and navigation links all go to the Categories tab with their own extras.
     */
    fun openMenu(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.Categories, extras)

    fun openLanding(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.Categories, extras)

    fun openNavigation(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.Categories, extras)

    /**
     * This and the six link kinds after it go to the ProductListing tab, differing only in the
     * extras passed.
     */
    fun openListing(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.ProductListing, extras)

    fun openPromotion(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.ProductListing, extras)

    fun openLabelCampaign(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.ProductListing, extras)

    fun openRecViewMore(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.ProductListing, extras)

    fun openTgtRec(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.ProductListing, extras)

    fun openTgtCampaignListingProducts(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.ProductListing, extras)

    fun openTgtListingProducts(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.ProductListing, extras)

    fun openBf(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.MicrositeSections, extras)

    /**
     * Cart and buy-again links share the Cart tab, as favorites and the public favorite list share
     * Favorites.
     */
    fun openCart(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.Cart, extras)

    fun openBuyAgain(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.Cart, extras)

    fun openFavorites(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.Favorites, extras)

    fun openPublicFavoriteList(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.Favorites, extras)

    fun openMyAccount(ctx: Context, extras: Bundle) = navigate(ctx, BottomDestination.Account, extras)

    /**
     * Besides its own links, the sign-in is where openAddReview and openOrdersList send a guest or
     * a failed user load, with their extras unchanged.
     */
    fun openLogin(ctx: Context, extras: Bundle) = start(ctx, Intent(ctx, LoginActivity::class.java), extras)

    fun openRegister(ctx: Context, extras: Bundle) = start(ctx, Intent(ctx, RegisterActivity::class.java), extras)

    /**
     * Only the "ref" extra reaches this screen; the rest of the bundle is not attached, unlike the
     * other start calls here.
     */
    fun openForgetPassword(ctx: Context, extras: Bundle) =
        start(ctx, AccountForgetPasswordActivity.getStartIntent(ctx, null, extras.getString("ref")))

    fun openAddressesList(ctx: Context, extras: Bundle) = start(ctx, Intent(ctx, AddressListingActivity::class.java), extras)

    fun openCompaniesList(ctx: Context, extras: Bundle) = start(ctx, Intent(ctx, CompaniesListingActivity::class.java), extras)

    fun openAccountNotifications(ctx: Context, extras: Bundle) = start(ctx, Intent(ctx, ActivityNotifications::class.java), extras)

    fun openVouchersList(ctx: Context, extras: Bundle) = start(ctx, Intent(ctx, ActivityVouchersV2::class.java), extras)

    /**
     * fromAdd is put on the intent before start merges the link extras, so a "fromAdd" key in the
     * link would replace this value.
     */
    fun openVoucherDetails(ctx: Context, extras: Bundle, fromAdd: Boolean) =
        start(ctx, Intent(ctx, ActivityVouchersV2::class.java).putExtra("fromAdd", fromAdd), extras)

    /**
     * Opens the same screen as openVoucherDetails, with fromAdd set to true.
     */
    fun addAndOpenVoucherDetails(ctx: Context, extras: Bundle, voucherUrl: String) = openVoucherDetails(ctx, extras, true)

    /**
     * getStartIntent gets null for both of its extra arguments; the link's extras are merged on
     * top by start.
     */
    fun openMyReviewsScreen(ctx: Context, extras: Bundle) = start(ctx, ActivityUserReviews.getStartIntent(ctx, null, null), extras)

    /** The orders list is the address the user's account names, as LoadingActivity opens it. */
    fun openOrdersList(ctx: Context, extras: Bundle) {
        // The user is loaded asynchronously through useCaseHandler, so the decision is made in
        // this callback and the method itself returns nothing.
        useCaseHandler.execute(getUserTask, GetUserTask.RequestValues(true), object : UseCase.UseCaseCallback<GetUserTask.ResponseValue> {
            override fun onSuccess(response: GetUserTask.ResponseValue) {
                // a guest has no orders page, also by a link: the sign-in comes first, as for the user's reviews
                val user = response.response?.data
                // The account's orders address wins and the constructor url is the fallback; e.g.
                // a user without order_history and url null gives orders null, and the sign-in
                // opens.
                val orders = user?.order_history?.orders_list ?: url
                // The web view opens only with an address and a signed-in user; either missing
                // sends the extras to the sign-in.
                if (orders == null || !user.isLoggedIn()) openLogin(ctx, extras) else WebViewActivity.launch(ctx, orders)
            }

            // A failed user load also sends the link to the sign-in, as in openAddReview.
            override fun onError(failReason: Throwable?) = openLogin(ctx, extras)
        })
    }

    /**
     * Hands the address to whichever app handles ACTION_VIEW, outside this app, with the same
     * KEY_WEBVIEW_URL-then-url order as openWebviewUrl.
     */
    fun openExternal(ctx: Context, extras: Bundle) =
        start(ctx, Intent(Intent.ACTION_VIEW, Uri.parse(extras.getString(KEY_WEBVIEW_URL) ?: url.orEmpty())))

    /**
     * Opens the store listing of this app through the market scheme, built from the package name
     * of ctx.
     */
    fun openUpgrade(ctx: Context) = start(ctx, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${ctx.packageName}")))

    /**
     * From here to the end every link kind goes through openWebviewUrl, except openCardsList,
     * which starts the saved cards activity.
     */
    fun openSupermarketUrl(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openProductFamily(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openProductResealed(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openOrderDetails(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openQROrderDetails(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openWebViewUrlWithAuthChecks(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openChangePassword(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openWarrantiesList(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openCardsList(ctx: Context, extras: Bundle) = start(ctx, Intent(ctx, ActivityAccountSavedCards::class.java), extras)

    fun openBlackout(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openGeniusCampaign(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openGeniusFamily(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openPickUpPointInfo(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openCompareScreen(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun redirectUrl(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openMFAApproveFlow(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    /**
     * MFA settings and phone validation get an empty Bundle, so openWebviewUrl always falls back
     * to the constructor url for them.
     */
    fun openMFASettings(ctx: Context) = openWebviewUrl(ctx, Bundle())

    fun openPhoneValidation(ctx: Context) = openWebviewUrl(ctx, Bundle())

    fun openChat(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)

    fun openConversationActivity(ctx: Context, extras: Bundle) = openWebviewUrl(ctx, extras)
}
