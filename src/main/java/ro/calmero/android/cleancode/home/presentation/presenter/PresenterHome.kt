/*
 * Builds and keeps the home screen's row list, a synchronized `dataSet` of `DisplayableHomeItem`,
 * from the remote-config layout, and publishes it through `_items` and its throttled wrapper
 * `items`. `initSelf` loads the user and favorites first, then `initDisplayableData` turns each
 * layout entry into a `MockItem` placeholder, sorts the rows and posts them. Each placeholder
 * handed back through `feedMockItem` starts one request, Rx task or coroutine, whose result
 * replaces or removes its placeholder through `offer`, `offerAllOfType` or `offerAllOnFirstById`.
 * `restart` rebuilds everything when `dirtyCache` is set, either by the caching timer or by
 * `onErrorFragmentAdded`; otherwise it refreshes only user-dependent rows in place. Rx work is
 * registered as disposables and coroutines are children of `job`, and `onDestroy` ends both.
 */
package ro.calmero.android.cleancode.home.presentation.presenter

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.cache.FirebaseDurationValidator
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.notificationInfoCacheValidator
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.di.provideGetUserOfflineTaskRX
import ro.calmero.android.cleancode._common.extensions.isGeniusMember
import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.toApiString
import ro.calmero.android.cleancode._common.livedata.ThrottledLiveData
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.FirebaseValueInListModule
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.blackout.domain.GetBlackoutTask
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.categories_new.data.mapper.CategoryNewEntityMapper
import ro.calmero.android.cleancode.categories_new.data.model.HorizontalCategoryItem
import ro.calmero.android.cleancode.categories_new.data.model.response.GetHomeCategoriesResponse
import ro.calmero.android.cleancode.categories_new.domain.model.CategoriesWidgetsTypes
import ro.calmero.android.cleancode.categories_new.domain.usecase.GetHomeCategoriesTask
import ro.calmero.android.cleancode.categories_new.presentation.categories.CategoriesItem
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavLocationTask
import ro.calmero.android.cleancode.dfp.GetSingleDfpBannerTask
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask
import ro.calmero.android.cleancode.history.data.model.HistoryResponseEntity
import ro.calmero.android.cleancode.history.domain.usecase.GetNavigationHistoryTask
import ro.calmero.android.cleancode.home._quickLink.data.response.HomeQuickLinkResponse
import ro.calmero.android.cleancode.home.data.model.BannersCarouselItem
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeAppNotificationItem
import ro.calmero.android.cleancode.home.data.model.HomeBannerItem
import ro.calmero.android.cleancode.home.data.model.HomeButtonsItem
import ro.calmero.android.cleancode.home.data.model.HomeChangeNotificationStatusItem
import ro.calmero.android.cleancode.home.data.model.HomeDeliveryEstimationLocationItem
import ro.calmero.android.cleancode.home.data.model.HomeEmptyHistoryItem
import ro.calmero.android.cleancode.home.data.model.HomeFlashDealsItem
import ro.calmero.android.cleancode.home.data.model.HomeHorizontalCategoriesItem
import ro.calmero.android.cleancode.home.data.model.HomeLegalDisclaimerItem
import ro.calmero.android.cleancode.home.data.model.HomeQuickLinksItem
import ro.calmero.android.cleancode.home.data.model.HomeRemoteConfigItem
import ro.calmero.android.cleancode.home.data.model.HomeSearchSpaceItem
import ro.calmero.android.cleancode.home.data.model.HomeStoriesItem
import ro.calmero.android.cleancode.home.data.model.HomeSubBannerItem
import ro.calmero.android.cleancode.home.data.model.HomeVideoItem
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.home.data.model.PersonalizedBenefitsBannerItem
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.home.data.model.response.GetHomeLayoutResponse
import ro.calmero.android.cleancode.home.data.source.HomeDataSource
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidget
import ro.calmero.android.cleancode.home.domain.usecase.GetHomeButtonsTask
import ro.calmero.android.cleancode.home.domain.usecase.GetHomeDfpBannersTask
import ro.calmero.android.cleancode.home.presentation.ContractHome
import ro.calmero.android.cleancode.home.presentation.HomeBannerBillboardActions
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.home.presentation.view.bannerscarousel.BannersCarouselUIModel
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetFirstInAppNotificationTask
import ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.orders.data.source.OrdersRepository
import ro.calmero.android.cleancode.orders.domain.HomeOrdersDomainModel
import ro.calmero.android.cleancode.product.util.getImageSizesForRecommendations
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetDynamicUrlRecommendationsTask
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType
import ro.calmero.android.cleancode.recommendations_v2.utils.updateAdultConsent
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.data.model.RemoteConfigNonLoggedInModalInfoData
import ro.calmero.android.cleancode.stories.uimodels.toStoryUiModel
import ro.calmero.android.cleancode.user._consent.cookies.domain.usecase.CheckForCookiesUpdateTask
import ro.calmero.android.cleancode.user.domain.usecase.GetUserOfflineTaskRX
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user.domain.usecase.MarkCustomerInboxAsDisplayedTask
import ro.calmero.android.cleancode.user.domain.usecase.ShouldShowCustomerInboxTutorialTask
import ro.calmero.android.cleancode.voucher.domain.usecase.GetUserVouchersTask
import ro.calmero.android.cleancode.voucher.presentation.widget.VouchersWidgetListingItem
import ro.calmero.android.core.TTL
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.succeeded
import ro.calmero.android.data_sdk.innovation.InnovationGatewayApi
import ro.calmero.android.data_sdk.innovation.campaign.domain.GetCampaignCampaignOptionsRequest
import ro.calmero.android.data_sdk.navigation.NavigationGatewayApi
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.personalization.domain.GetPersonalizedBenefitsRequest
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.DFPBannersHolder
import ro.calmero.android.holders.DeviceInformation
import ro.calmero.android.holders.DfpBanner
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.holders.User
import ro.calmero.android.responses.GetHomeButtonsResponse
import ro.calmero.android.utils.AppNotificationsRequestParams
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.RequestsUtils
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.interfaces.CategoriesNavEvents
import ro.calmero.android.utils.objects.tracking.interfaces.HomeEventConfig
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.utils.objects.tracking.utils.getRefererWithPositionAndNavId

/**
 * Most tasks come in through the constructor, while a few are resolved through Koin `inject()` or
 * lazy providers. `remoteConfigAdapter` is not kept as a property: it is read only while the
 * fields below are initialized. Because the class is a `CoroutineScope`, every `launch` here
 * starts on the main dispatcher as a child of `job`.
 */
class PresenterHome (
    internal val view: ContractHome.View,
    private val responseChecks: ResponseChecks?,
    private val failureChecks: FailureChecks?,
    private val getDynamicUrlRecommendationsTask: GetDynamicUrlRecommendationsTask,
    private val dfpBannerId: String,
    private var blackoutUrl: String?,
    private var deeplinkDestination: FragmentHome.Args.HomeDeeplinkDestination?,
    private val screenWidth: Int,
    private val getUserTaskRX: GetUserTaskRX,
    private val getHomeDfpBannersTask: GetHomeDfpBannersTask,
    private val getHomeButtonsTask: GetHomeButtonsTask,
    private val getHistoryProductsTask: GetNavigationHistoryTask,
    private val getFirstInAppNotificationTask: GetFirstInAppNotificationTask,
    private val saveInAppNotificationToHistoryTask: SaveInAppNotificationToHistoryTask,
    private val getBlackoutTask: GetBlackoutTask,
    private val getSingleDfpBannerTask: GetSingleDfpBannerTask,
    private val addRemoveProductsToFavoritesTask: AddRemoveProductsToFavoritesTask,
    private val getAllFavoriteProductPnksTask: GetAllFavoriteProductPnksTask,
    private val addProductToCartTaskRX: AddProductToCartTaskRX,
    private val getUserVouchersTask: GetUserVouchersTask,
    private val checkForCookiesUpdateTask: CheckForCookiesUpdateTask,
    private val notificationGatewayApi: NotificationGatewayApi,
    private val navigationGatewayApi: NavigationGatewayApi,
    internal val innovationGatewayApi: InnovationGatewayApi,
    private val orderGatewayApi: OrderGatewayApi,
    remoteConfigAdapter: RemoteConfigAdapter,
    private val notificationManagerCompat: NotificationManagerCompat
) : DisposablePresenter(), ContractHome.Presenter, KoinComponent, CoroutineScope {

    // Set only by `getPersonalizedBannerData`. Read by `getRegularBanners` when the carousel is
    // first built and by `updateCarouselPersonalizedBanner` when a carousel already exists. Null
    // means the carousel has no personalized slide.
    private var personalizedBenefitBanner: PersonalizedBenefitsBannerItem? = null
    // Last user loaded by `initSelf`, `restart` or `openInboxOrLogin`. It stays null until a load
    // finishes and is set to null when the user request fails. Banner targeting, the genius flag,
    // inbox calls and `getCurrentUserId` read it.
    private var user: User? = null
    // Parent job of every coroutine started here. It is never replaced, so any `launch` after
    // `onDestroy` starts as a child of an already cancelled job and does not run its body.
    private var job: Job = Job()
    // Main plus `job`: launched blocks can touch `dataSet` and the view on the main thread, and
    // `job.cancel()` stops all of them at once.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    // Cancels the coroutines first, then disposes every Rx subscription registered through
    // `addDisposables` and `addDisposable`, including banner holders that replaced the initial
    // ones.
    override fun onDestroy() {
        job.cancel()
        dispose()
    }

    // These flags are read once when the presenter is built. A remote-config change takes effect
    // only with a new presenter instance.
    private val shuffleStories = remoteConfigAdapter.getBoolean("is_stories_shuffle_enabled")
    private val isStoriesProfilingEnabled = remoteConfigAdapter.getBoolean("is_stories_profiling_enabled")
    private val isFlashDealsEnabled = remoteConfigAdapter.getBoolean("is_module_status_enabled_flash_deals_home")
    private val isAppStartWebviewEnabled = remoteConfigAdapter.getBoolean("is_app_start_webview_enabled")
    // Number of days, converted to milliseconds for the `TTL.Custom` fetch mode in
    // `showFortuneWheel`.
    private val appStartWebviewCacheDays = remoteConfigAdapter.getLong("app_start_webview_cache_days")
    private val isDfpTrackingEnabled = remoteConfigAdapter.getBoolean("is_google_dfp_tracking_enabled")
    private val isCustomerInboxEnabled = remoteConfigAdapter.getBoolean("is_customer_inbox_enabled")
    // Resolved through Koin the first time it is used, which here means inside the inbox
    // callbacks.
    private val shouldShowCustomerInboxTutorialTask: ShouldShowCustomerInboxTutorialTask by inject()
    private val markCustomerInboxAsDisplayedTask: MarkCustomerInboxAsDisplayedTask by inject()

    // The single source of home rows. The wrapper locks each call on its own, but sequences such
    // as `indexOf` followed by `removeAt` need the explicit `synchronized(dataSet)` blocks used
    // throughout. `postData` hands this same list object to `_items`, so observers see later
    // in-place edits as well.
    private val dataSet = Collections.synchronizedList(ArrayList<DisplayableHomeItem>())
    // Raw LiveData that `postData` writes to. Observers get `items` rather than this one.
    private val _items = MutableLiveData<List<DisplayableHomeItem>>()
    // Throttled wrapper over `_items` built with `300L`. `postData(true)` calls `forceNextPost()`
    // on it before posting, so urgent changes are not held back.
    private val items = ThrottledLiveData(_items, 300L)
    // The Koin parameters hand the same response and failure checkers to the task. Although `by
    // inject` is lazy, `init` references this task in `addDisposables`, so it is resolved at
    // construction.
    private val getHomeCategoriesTask: GetHomeCategoriesTask by inject { parametersOf(responseChecks, failureChecks) }
    private val getFavLocationTask: GetFavLocationTask by inject()
    private val setFavLocationTask: SetFavLocationTask by inject()
    private val categoriesEntityMapper: CategoryNewEntityMapper by inject()
    private val ordersRepository: OrdersRepository by inject()
    // Created through `Injection` on first use: flash deals, quick links or the interaction
    // widget.
    private val homeRepository: HomeDataSource by lazy { Injection.provideHomeRepository() }
    // Read by `getUserThenExecute(forceRemote = false)`. It is listed in `init` as well, so it is
    // also created at construction.
    private val getOfflineUserTask: GetUserOfflineTaskRX by lazy { provideGetUserOfflineTaskRX() }

    // Set after `CACHE_TIME_M` minutes by `startCachingTimer` and by `onErrorFragmentAdded`.
    // `restart` clears it and rebuilds the whole list instead of patching rows.
    private val dirtyCache = AtomicBoolean(false)
    // The carousel placeholder and `Banner` layout entries both lead to `getRegularBanners`. This
    // flag keeps that request to one per layout build. `initDisplayableData` resets it.
    private val requestedRegularBanners = AtomicBoolean(false)
    // A deprecated layout entry creates up to 12 recommendation placeholders that share one
    // config. Only the first one fed sends the request, and `offerAllOfType` then fills all of
    // them. `initDisplayableData` resets the flag.
    private val requestedDeprecatedRec = AtomicBoolean(false)

    // Holders for tracking DFP impressions and clicks. They start empty and are replaced, after
    // disposing the old one, each time a banner response arrives.
    private var banners = DFPBannersHolder(isTrackingEnabled = isDfpTrackingEnabled)
    private var subBannerHolder = DFPBannersHolder(isTrackingEnabled = isDfpTrackingEnabled)
    private var videoHolder = DFPBannersHolder(isTrackingEnabled = isDfpTrackingEnabled)
    // Favorite product ids, loaded in `initSelf` before the layout is built and sent with every
    // recommendations request.
    private var favoritesPnks = emptyList<String>()

    private val adultConsentManager = provideAdultConsentManagerImpl()
    // Cached consent state. `refreshAdultConsentOnRestart` compares it with the manager, and it is
    // passed into recommendation and flash-deal mapping.
    private var hasUserAdultConsent = adultConsentManager.hasAdultConsent()

    // Ordered list of widgets parsed from the `home_page_cards_order` JSON. A null parse or any
    // exception gives an empty layout, so the screen then holds only the carousel placeholder.
    // Each entry's position becomes the order value of its placeholder.
    private val layout = try {
        Gson().fromJson<GetHomeLayoutResponse>(
            remoteConfigAdapter.getString("home_page_cards_order"),
            object : TypeToken<GetHomeLayoutResponse>() {}.type
        )?.layout ?: emptyList()
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }

    private val isRecommendationModuleEnabled = remoteConfigAdapter.getBoolean("is_module_status_enabled_recommendations_home")
    private val isHistoryModuleEnabled = remoteConfigAdapter.getBoolean("is_module_status_enabled_product_history")
    private val isAddToCartRecEnabled = remoteConfigAdapter.getBoolean("is_add_to_cart_rec_enabled")
    private val searchBarPlaceHolder = remoteConfigAdapter.getString("searchbar_placeholder")
    // Availability check for the `voucher_widget_areas` key with `"home"`. `getExpiringVouchers`
    // consults it each time it runs.
    private val voucherWidgetAvailabilityModule: ModuleAvailability = FirebaseValueInListModule("voucher_widget_areas", "home")
    private val isDFPVideoPlayerEnabled = remoteConfigAdapter.getBoolean("is_video_player_dfp_enabled")
    private val isPersonalizedVouchersEnabled = remoteConfigAdapter.getBoolean("is_new_personalization_vouchers_enabled")
    private val notificationsInfoText: String = remoteConfigAdapter.getString("push_notification_info_text")
    // Parsed from JSON like the layout. It becomes null when parsing fails, and
    // `checkForNonLoggedInModalPopup` then does nothing.
    private val nonLoggedInModalPopup = try {
        Gson().fromJson<RemoteConfigNonLoggedInModalInfoData>(
            remoteConfigAdapter.getString("nonlogged_modal_popup"),
            object : TypeToken<RemoteConfigNonLoggedInModalInfoData>() {}.type
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // Computed once from `screenWidth` and sent as `limits` in every dynamic recommendations
    // request.
    private val recImageSizes: String = getImageSizesForRecommendations(screenWidth)
    // Because this is true, banners go into one carousel row at the top instead of separate banner
    // rows, and `Banner` layout entries create no placeholder.
    private val isBannersCarouselEnabled = true
    // When set, the banner order is shuffled before the carousel is built. `bannerPosition` is
    // assigned before shuffling, so it keeps the response order.
    private val shouldShuffleBanners = remoteConfigAdapter.getBoolean("is_shuffle_banners_homepage_enabled")
    private val shouldAutoscrollBanners = remoteConfigAdapter.getBoolean("is_autoscroll_banners_homepage_enabled")
    // While this validator is valid, the change-notification widget stays hidden even with
    // notifications off. `dismissNotificationPermissionWidget` refreshes it.
    private val pushNotificationCacheValidator: FirebaseDurationValidator =
        notificationInfoCacheValidator()

    // Kotlin runs the property initializers above in declaration order before this block, so
    // `initSelf` sees every flag, holder and the parsed layout. Registering the tasks and holders
    // here lets `dispose()` in `onDestroy` tear them down.
    init {
        view.setPresenter(this)
        addDisposables(
            getUserTaskRX,
            getHomeDfpBannersTask,
            getHomeButtonsTask,
            getHistoryProductsTask,
            getFirstInAppNotificationTask,
            saveInAppNotificationToHistoryTask,
            getBlackoutTask,
            getSingleDfpBannerTask,
            banners,
            subBannerHolder,
            videoHolder,
            getDynamicUrlRecommendationsTask,
            addRemoveProductsToFavoritesTask,
            getAllFavoriteProductPnksTask,
            addProductToCartTaskRX,
            getUserVouchersTask,
            getHomeCategoriesTask,
            getFavLocationTask,
            setFavLocationTask,
            getOfflineUserTask
        )
        initSelf()
    }

    // Called on first display and again by `restart` after a full rebuild. `getBlackout` nulls
    // `blackoutUrl`, so the blackout is requested at most once per presenter.
    override fun start() {
        if (blackoutUrl?.isNotEmpty().normalize()) {
            getBlackout()
        }

        // a link's destination is opened once, not again when restart() calls start()
        when (deeplinkDestination.also { deeplinkDestination = null }) {
            // Opens the inbox only when the remote flag allows it. Otherwise the stored
            // destination is simply dropped.
            FragmentHome.Args.HomeDeeplinkDestination.CUSTOMER_INBOX -> {
                if (isCustomerInboxEnabled) {
                    openInboxOrLogin()
                }
            }
            null -> Unit
        }

        // These two run on every `start`, including the rebuild path of `restart`. Neither one
        // changes `dataSet`.
        checkForCookiesUpdate()
        checkForNonLoggedInModalPopup()
    }

    // Loads the user from remote and stores it first, so `openCustomerInbox` gets the user's id
    // and login state. The unread status passed on is null.
    private fun openInboxOrLogin(){
        getUserThenExecute { user: User? ->
            this.user = user
            openCustomerInbox(null)
        }
    }

    // Two paths. With a dirty cache, the whole list is rebuilt and `start` runs again; by then the
    // blackout URL and deeplink are already cleared. Otherwise only parts are refreshed in place:
    // user-dependent UI, adult consent, an immediate repost, location, history and the interaction
    // widget. The notification check at the end runs on both paths.
    override fun restart() {
        when {
            dirtyCache.get() -> {
                dirtyCache.set(false)
                initSelf()
                start()
            }
            else -> {
                getUserThenExecute { user: User? ->
                    this.user = user
                    // Runs inside the user callback, so the inbox bubble and fortune wheel use the
                    // freshly loaded user.
                    showCustomerInbox()
                    checkForUnreadInboxEventsAndShowTutorialIfNeeded()
                    showFortuneWheel(this.user)
                }
                refreshAdultConsentOnRestart()
                // update the UI
                postData(true)
                updateSearchBarPlaceholder()
                refreshFavLocation()
                // Restart mode: replaces an existing history row and never creates one from
                // nothing.
                getProductHistory(null, true)
                getInteractionWidgetDetails(null, true)
            }
        }
        checkNotificationPermissionOrRestart()
    }

    // `synchronized` is used as an expression body here. The list is posted only if at least one
    // flash-deals row was actually removed.
    override fun onFlashDealsTimerFinished() = synchronized(dataSet) {
        if (dataSet.removeAll { it is HomeFlashDealsItem }) {
            postData(true)
        }
    }

    // Updates each `Recommendations` row in place and asks the view to redraw that position with
    // `FORCE_UPDATE`. The list is not reposted, so the position used is the row's index in
    // `dataSet`. The cached flag is stored first so that later requests use the new value.
    override fun refreshAdultConsent(consent: Boolean) {
        hasUserAdultConsent = consent
        synchronized(dataSet) {
            dataSet.forEachIndexed { index, item ->
                (item as? Recommendations)?.let { recommendations ->
                    recommendations.updateAdultConsent(consent)
                    view.ifActive {
                        updateItemWithPayload(index, HomeContentAdapter.Payload.FORCE_UPDATE)
                    }
                }
            }
        }
    }

    // Runs the mark task with no callback or params once the view reports that the tutorial was
    // shown.
    override fun onCustomerInboxTutorialShown() {
        markCustomerInboxAsDisplayedTask.execute()
    }

    // Consent can change while the screen is away. Rows are refreshed only when the manager's
    // value differs from the cached one, which avoids needless redraws.
    private fun refreshAdultConsentOnRestart() {
        val hasAdultConsent = adultConsentManager.hasAdultConsent()
        if (hasAdultConsent != hasUserAdultConsent) {
            refreshAdultConsent(hasAdultConsent)
        }
    }

    // Saves the notification id to history first. The row is removed only when the save completes,
    // so a failed save leaves it on screen. Rows are matched by equality of `appNotification`.
    override fun dismissAppNotification(appNotificationItem: InAppNotificationItem) {
        saveInAppNotificationToHistoryTask.execute(
            KtDisposableCompletableObserver(onComplete = {
                synchronized(dataSet) {
                    if (dataSet.removeAll { (it as? HomeAppNotificationItem)?.appNotification == appNotificationItem }) {
                        postData(true)
                    }
                }
            }),
            SaveInAppNotificationToHistoryTask.Params(appNotificationItem.id)
        )
    }

    // The position arrives as a string; a non-numeric value becomes -1 for the analytics event.
    // The impression is then recorded on the current regular-banner holder.
    override fun trackBannerImpression(ctx: Context, banner: Banner, position: String) {
        val pos = position.toIntOrNull() ?: -1
        TrackingManager.trackEventWithPosition(HomeEventConfig.BannerImpression, pos)
        banners.trackImpression(banner)
    }

    // Same parsing as impressions: for example, "3" gives 3 and "" gives -1. The click is recorded
    // on `banners`.
    override fun trackBannerClick(ctx: Context, banner: Banner, position: String) {
        val pos = position.toIntOrNull() ?: -1
        TrackingManager.trackEventWithPosition(HomeEventConfig.BannerClick, pos)
        banners.trackClick(banner)
    }

    // A sub-banner selection opens its deeplink and is tracked only when `bannerGoto` is non-null.
    // Sub-banner impressions go to `subBannerHolder`, video impressions to `videoHolder`.
    override fun homeBillboardActions(homeBannerBillboardActions: HomeBannerBillboardActions) {
        when (homeBannerBillboardActions) {
            is HomeBannerBillboardActions.SubBannerBannerSelected -> {
                // The view call is skipped while the view is inactive, but the analytics and
                // holder tracking below still run.
                homeBannerBillboardActions.banner.bannerGoto?.let {
                    view.ifActive {
                        openDeeplink(
                            homeBannerBillboardActions.banner.bannerGoto,
                            homeBannerBillboardActions.position
                        )
                    }
                    TrackingManager.trackEvent(HomeEventConfig.BannerBillboardClick)
                    subBannerHolder.trackClick(homeBannerBillboardActions.banner)
                }
            }
            is HomeBannerBillboardActions.SubBannerImpression -> {
                TrackingManager.trackEvent(HomeEventConfig.BannerBillboardImpression)
                subBannerHolder.trackImpression(homeBannerBillboardActions.banner)
            }
            is HomeBannerBillboardActions.VideoBannerBillboardActions -> {
                TrackingManager.trackEvent(HomeEventConfig.BannerBillboardVideoImpression)
                videoHolder.trackImpression(homeBannerBillboardActions.banner)
            }
        }
    }

    // The list is rebuilt on the next `restart`, not right away.
    override fun onErrorFragmentAdded() {
        dirtyCache.set(true)
    }

    // Order matters. The user is loaded from remote, then the favorites, and only after both does
    // the layout get built, because recommendation requests need the favorite ids. The logo update
    // runs right after the user arrives and does not wait for favorites. The personalized banner
    // is requested last, after the carousel placeholder exists.
    private fun initSelf() {
        showCustomerInbox()
        getUserThenExecute { user: User? ->
            getFavoritesPnkThenExecute { favoritesPnks: List<String> ->
                this.user = user
                this.favoritesPnks = favoritesPnks
                checkForUnreadInboxEventsAndShowTutorialIfNeeded()
                initDisplayableData()
                startCachingTimer()
                updateSearchBarPlaceholder()
                showFortuneWheel(user)
                getPersonalizedBannerData()
            }
            // Outside the favorites callback, so this can run before the layout is built.
            updateAppLogo(user.isGeniusMember)
        }
    }

    private fun showCustomerInbox() {
        view.ifActive {
            showCustomerInbox(isCustomerInboxEnabled)
        }
    }

    // A failed blackout request is ignored. The URL is cleared as soon as the request is started,
    // whatever its outcome.
    private fun getBlackout() {
        blackoutUrl?.let {
            getBlackoutTask.execute(
                KtDisposableSingleObserver(
                    onSuccess = {
                        view.ifActive {
                            showBlackout(it)
                        }
                    },
                    onError = {}
                ),
                GetBlackoutTask.Params(it)
            )
        }
        blackoutUrl = null
    }

    private fun updateAppLogo(isGenius: Boolean) {
        view.ifActive {
            updateAppLogoGenius(isGenius)
        }
    }

    private fun updateSearchBarPlaceholder() {
        view.ifActive {
            updateSearchBarPlaceholder(searchBarPlaceHolder)
        }
    }

    // The user is captured once for the targeting params. On success the old holder is disposed,
    // and a new one wraps the response for tracking and is registered. Each banner becomes a
    // `HomeBannerItem` numbered by its response index. The rows go into one carousel, and
    // `addSearchSpaceItem` then runs on both success and error.
    private fun getRegularBanners(mockedItem: MockItem) {
        val user = this.user
        getHomeDfpBannersTask.execute(
            KtDisposableObserver(
                onSuccess = { response: List<DfpBanner> ->
                    banners.dispose()
                    banners = DFPBannersHolder(response, isDfpTrackingEnabled)
                    addDisposables(banners)
                    val items = response.mapIndexed { index, it ->
                        HomeBannerItem(banner = it.banner, bannerPosition = index, screenWidth = screenWidth)
                    }

                    if (isBannersCarouselEnabled) {
                        // Shuffling happens after `bannerPosition` is set. Example: a response A,
                        // B, C gives positions 0, 1, 2, and those stay attached even if the order
                        // becomes C, A, B.
                        val itemsShuffled = if (shouldShuffleBanners) items.shuffled() else items
                        val carousel = mutableListOf<BannersCarouselItem>().apply {
                            addAll(itemsShuffled)
                            // The personalized slide, if one is already loaded, goes first. Three
                            // banners plus a personalized one give a carousel of four with the
                            // personalized slide at index 0.
                            personalizedBenefitBanner?.let { add(0, it)}
                        }
                        val uiModel = BannersCarouselUIModel(carousel, shouldAutoscrollBanners)
                        // An empty carousel, meaning no banners and no personalized slide, removes
                        // the placeholder instead of showing an empty row.
                        offer(mockedItem, if (carousel.isEmpty()) null else uiModel)
                    } else {
                        offerAllOfType(mockedItem, items)
                    }

                    addSearchSpaceItem()
                },
                onError = {
                    if (isBannersCarouselEnabled) offer(mockedItem, null) else offerAllOfType(mockedItem, emptyList())
                    addSearchSpaceItem()
                }
            ),
            GetHomeDfpBannersTask.Params(
                user?.labels, hashMapOf(
                    "genius_members" to user.isGeniusMember.toApiString(),
                    "has_video" to isDFPVideoPlayerEnabled.toApiString()
                )
            )
        )
    }

    // Sub billboard: one DFP banner from the `HomeAppBilboard` placement, shown as a
    // `HomeSubBannerItem`.
    private fun getSubBanner(mockedItem: MockItem) {
        getSingleBannerItem(mockedItem, "HomeAppBilboard", subBannerHolder, { subBannerHolder = it }) {
            HomeSubBannerItem(it)
        }
    }

    // Video billboard: one DFP banner from the `HomeAppVideo` placement, shown as a
    // `HomeVideoItem`.
    private fun homeVideo(mockedItem: MockItem) {
        getSingleBannerItem(mockedItem, "HomeAppVideo", videoHolder, { videoHolder = it }) {
            HomeVideoItem(it)
        }
    }

    // Shared loader for single-banner placements. `currentHolder` is the holder at call time; on
    // success it is disposed, and `updateHolder` stores a new registered holder built from the one
    // response. The mapped row replaces the placeholder. On error the placeholder is removed.
    private fun getSingleBannerItem(mockedItem: MockItem, whereToShow: String, currentHolder: DFPBannersHolder, updateHolder: (DFPBannersHolder) -> Unit, toHomeItem: (Banner) -> DisplayableHomeItem) {
        // Ad-unit prefix, completed with the placement name. For example, an id of X and
        // `HomeAppVideo` give `/X/HomeAppVideo`.
        val unit = "/${dfpBannerId}/"
        val userLabels = user?.labels
        val appVersionString = DeviceInformation.instance().appVersionValue

        val observer = KtDisposableSingleObserver(
            onSuccess = { response: DataSourceResponse<DfpBanner> ->
                currentHolder.dispose()

                updateHolder(DFPBannersHolder(listOf(response.data), isDfpTrackingEnabled).also { addDisposable(it) })
                offer(mockedItem, toHomeItem(response.data.banner))
            },
            onError = { offer(mockedItem, null) }
        )

        // Targeting combines the user's labels, the app version, a genius flag and the current
        // dark-theme value.
        val task = GetSingleDfpBannerTask.Params(unit + whereToShow, appVersionString, userLabels, mapOf("genius_members" to user.isGeniusMember.toApiString(), "app_theme" to DarkThemeUtil.dfpAppTheme)) {
            videoHolder.trackClick(this)
            TrackingManager.trackEvent(HomeEventConfig.BannerBillboardVideoClick)
        }

        getSingleDfpBannerTask.execute(observer, task)
    }

    // A row is shown only if the response reports success and carries a non-empty button list. Any
    // other outcome, including an error, removes the placeholder.
    private fun getButtons(mockedItem: MockItem) {
        getHomeButtonsTask.execute(
            KtDisposableObserver(
                onSuccess = { response ->
                    offer(mockedItem, if (response.data.isRequestSuccessful()) {
                        (response.data as? GetHomeButtonsResponse)?.data?.takeIf { it.isNotEmpty() }?.let {
                            HomeButtonsItem(it)
                        }
                    } else { null })
                },
                onError = { offer(mockedItem, null) }
            )
        )
    }

    // Failure continues with an empty list, so a favorites error never stops `initSelf` from
    // building the layout.
    private fun getFavoritesPnkThenExecute(fn: (List<String>) -> Unit) {
        getAllFavoriteProductPnksTask.execute(
            KtDisposableSingleObserver(
                onSuccess = { fn(it) },
                onError = { fn(emptyList()) }
            )
        )
    }

    // Two placement modes. With `allOnFirstPosition`, every returned row replaces the first
    // placeholder with the same config id. Otherwise the rows are spread over every placeholder of
    // the same type, the deprecated 12-slot layout. An error passes an empty list, which removes
    // the placeholder or placeholders. URL and query come from the placeholder's config, or are
    // empty when it has none.
    private fun getRecommendations(mockedItem: MockItem, allOnFirstPosition: Boolean = true) {
        getDynamicUrlRecommendationsTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    if (allOnFirstPosition) {
                        offerAllOnFirstById(mockedItem, it)
                    } else {
                        offerAllOfType(mockedItem, it)
                    }
                },
                onError = {
                    if (allOnFirstPosition) {
                        offerAllOnFirstById(mockedItem, emptyList())
                    } else {
                        offerAllOfType(mockedItem, emptyList())
                    }
                }
            ),
            GetDynamicUrlRecommendationsTask.Params(
                url = mockedItem.remoteConfigItem?.urlPath.orEmpty(),
                queryMap = mockedItem.remoteConfigItem?.queryParams ?: emptyMap(),
                limits = recImageSizes,
                favoritesPnks,
                isAddToCartRecEnabled,
                null,
                hasUserAdultConsent = hasUserAdultConsent
            )
        )
    }

    // Runs only when the flag is on, which is also the only case in which `initDisplayableData`
    // creates this placeholder. The entity is mapped at position 0. A null mapping, an
    // unsuccessful response or a failed call removes the placeholder.
    private fun getFlashDeals(mockedItem: MockItem) {
        if (isFlashDealsEnabled) {
            launch {
                val response = homeRepository.getFlashDeals()
                when {
                    response is ApiResult.Success && response.succeeded -> {
                        val entity = response.data.data
                        val dataFromResponse = RecommendationsEntityMapper.fromEntity(
                            entity,
                            0,
                            RecommendationsViewType.FlashDeals,
                            shouldDisplayAddToCartOnArea = isAddToCartRecEnabled,
                            hasUserAdultConsent = hasUserAdultConsent,
                            scenarioName = entity?.scenarioName.orEmpty()
                        )
                        offer(
                            mockedItem = mockedItem,
                            realItem = dataFromResponse?.run {
                                // `scenarioName` is kept only when `hasImageCard` isn't true. With
                                // an image card, or a null entity, it becomes an empty string.
                                HomeFlashDealsItem(
                                    copy(
                                        scenarioName = (if (entity?.hasImageCard != true) {
                                            entity?.scenarioName
                                        } else {
                                            null
                                        }).orEmpty()
                                    )
                                )
                            }
                        )
                    }
                    else -> {
                        offer(mockedItem, null)
                    }
                }
            }
        }
    }

    // Fire and forget on the main scope. The task's result isn't used here.
    private fun checkForCookiesUpdate() {
        launch {
            checkForCookiesUpdateTask.execute()
        }
    }

    // A `daysToRedisplay` of -1 turns the popup off. The user comes from the offline task, and the
    // days, user, this presenter and the parsed config are handed to `checkNonLoggedInModal`
    // inside a coroutine.
    private fun checkForNonLoggedInModalPopup() {
        nonLoggedInModalPopup?.takeIf { it.daysToRedisplay != -1L }?.let {
            getUserThenExecute(forceRemote = false) { user ->
                val daysToRedisplay = it.daysToRedisplay
                launch {
                    checkNonLoggedInModal(daysToRedisplay, user, this@PresenterHome, it)
                }
            }
        }
    }

    // On a successful response with data, stored orders whose ids are absent from the current list
    // are pruned before the model is built with the viewed orders. Any other outcome removes the
    // placeholder.
    private fun getAllOrders(mockedItem: MockItem) = launch {
        when (val response = ordersRepository.getHomeWidgetOrders()) {
            is ApiResult.Success -> {
                val dataFromResponse = if (response.succeeded){
                    val orders = response.data.data
                    if (orders != null){
                        ordersRepository.cleanOldOrders(orders.orderIds.orEmpty().toSet())
                        HomeOrdersDomainModel.create(orders, ordersRepository.getViewedOrders())
                    }else{ null }
                } else{ null }
                offer(mockedItem, dataFromResponse)
            }
            else -> {
                offer(mockedItem, null)
            }
        }
    }

    // `create` may return null, as `refreshFavLocation` also handles, and null removes the
    // placeholder. The second `postData` repeats the post that `offer` already made.
    private fun getFavLocation(mockedItem: MockItem) {
        getFavLocationTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    offer(mockedItem, HomeDeliveryEstimationLocationItem.create(it.data))
                    postData()
                },
                onError = {
                    offer(mockedItem, null)
                    postData()
                }
            )
        )
    }

    // Only entries with a non-null `link` are kept. If none are left, or the call fails, the
    // placeholder is removed.
    private fun getQuickLink(mockedItem: MockItem) = launch {
        val response = homeRepository.getQuickLinks(RefererTrackerLinks.HOME.value)
        when {
            response is ApiResult.Success && response.succeeded -> {
                val quickLinkResponse = response.data.data

                val items = quickLinkResponse?.quickList?.mapNotNull { it.link }.orEmpty()
                if(items.isNotEmpty()) {
                    offer(
                        mockedItem = mockedItem,
                        realItem = HomeQuickLinksItem(
                            quickList = items
                        )
                    )
                } else offer(mockedItem, null)
            }
            else -> {
                offer(mockedItem, null)
            }
        }
    }

    // On restart the existing widget is replaced in place. On the first load it replaces its
    // placeholder. When no widget is returned, or nothing could be replaced, every widget row is
    // removed, and so is the placeholder.
    private fun getInteractionWidgetDetails(mockedItem: MockItem? = null, isRestarted: Boolean = false) {
        // Uses the offline user, so this does not wait on a remote call.
        getUserThenExecute(forceRemote = false) { user ->
            val params = HomeInteractionWidget.Params(
                isLoggedIn = user.isLoggedIn(),
                areNotificationsEnabled = getAreNotificationsEnabled(),
                text = notificationsInfoText)
            // Called directly inside the Rx callback, not inside `launch`. The result depends on
            // login state, the system notification setting and the remote text.
            val result = homeRepository.getInteractionWidget(params)
            if (result != null) {
                if (isRestarted) {
                    val replaced = synchronized(dataSet) {
                        dataSet.indexOfFirst { it is HomeInteractionWidget }
                            .takeIf { it in 0 until dataSet.size }?.let { index ->
                                dataSet[index] = result
                                postData()
                            }
                    }
                    // `replaced` is the `let` result, so it is non-null only when a widget row was
                    // found and overwritten.
                    if (replaced != null) return@getUserThenExecute
                } else {
                    mockedItem?.let {
                        offer(it, result)
                        return@getUserThenExecute
                    }
                }
            }
            dataSet.removeAll { it is HomeInteractionWidget || it == mockedItem }
            postData()
        }
    }

    // System-level setting for the app, read fresh on each call.
    private fun getAreNotificationsEnabled() = notificationManagerCompat.areNotificationsEnabled()

    // Shows the widget in place of its placeholder. Otherwise any existing
    // `HomeChangeNotificationStatusItem` rows are removed.
    private fun addChangeNotificationItem(mockedItem: MockItem) {
        if (shouldDisplayChangeNotificationItem()) {
            offer(mockedItem, HomeChangeNotificationStatusItem())
        } else {
            removeNotificationPermissionWidget()
        }
    }

    /**
     * When coming back from the system settings with notifications enabled,
     * the change notification widget is removed.
     */
    private fun checkNotificationPermissionOrRestart() {
        if (getAreNotificationsEnabled()) {
            removeNotificationPermissionWidget()
        }
    }

    // True only when notifications are off and the cache validator has expired. For example, with
    // notifications disabled and a dismissal still valid, the result is false.
    private fun shouldDisplayChangeNotificationItem() = !getAreNotificationsEnabled() && !pushNotificationCacheValidator.isValid()

    // The existing history row's index, either history recommendations or the empty-history row,
    // is read first. The local `updateItem` maps the response: a successful one with products
    // becomes a history `Recommendations` row, a successful empty one becomes
    // `HomeEmptyHistoryItem`, and an unsuccessful one becomes null.
    private fun getProductHistory(mockedItem: MockItem? = null, isRestarted: Boolean = false) {
        val index = synchronized(dataSet) {
            dataSet.indexOfFirst {
                (it is Recommendations && it.recommendationType == RecommendationType.HISTORY) || it is HomeEmptyHistoryItem
            }
        }

        fun updateItem(it: DataSourceResponse<HistoryResponseEntity>) {
            val realItem = when {
                it.data.isRequestSuccessful() -> {
                    if (!(it.data as HistoryResponseEntity).historyResponse?.historyProducts.isNullOrEmpty()) {
                        Recommendations.create(
                            historyProducts = (it.data as HistoryResponseEntity).historyResponse?.historyProducts,
                            viewType = RecommendationsViewType.NewList,
                            recommendationType = RecommendationType.HISTORY,
                            title = R.string.title_navigation_history,
                            buttonText = R.string.see_all_products,
                            subCategory = SubCategory().apply {
                                bottomDestination =
                                    BottomDestination.History
                            },
                            areaSource = RefererProd.SourceArea.HISTORY,
                            refererTrackerLink = RefererTrackerLinks.HISTORY
                        )
                    } else {
                        HomeEmptyHistoryItem()
                    }
                }
                else -> null
            }
            // On restart only a non-null item replaces the old row. Null keeps the old row, and
            // the index is checked again because the list may have changed while the request ran.
            if (isRestarted) {
                realItem?.let { item ->
                    synchronized(dataSet) {
                        index.takeIf { it in 0 until dataSet.size }?.let { validIndex ->
                            try {
                                dataSet[validIndex] = item
                                postData()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                // First load: the placeholder takes the mapped row, and null removes it.
                mockedItem?.let { offer(it, realItem) }
            }
        }

        when {
            // A first load always requests. A restart requests only if a history row exists. For
            // example, on restart with no such row, the index is -1 and the method returns without
            // a request.
            !isRestarted or (index in 0..dataSet.size) -> {
                getHistoryProductsTask.execute(
                    KtDisposableSingleObserver(
                        onSuccess = { updateItem(it) },
                        onError = {
                            mockedItem?.let { offer(it, null) }
                            postData()
                        }
                    )
                )
            }
            else -> return
        }
    }

    // Asks for the first in-app notification of the `homepage` page type. Null data or an error
    // removes the placeholder.
    private fun getInAppNotification(mockedItem: MockItem) {
        val requestParams = AppNotificationsRequestParams.Builder()
            .setPageType("homepage")
            .build()
        getFirstInAppNotificationTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    offer(
                        mockedItem,
                        it.data?.let { HomeAppNotificationItem(it) }
                    )
                },
                onError = { offer(mockedItem, null) }
            ), GetFirstInAppNotificationTask.Params(RequestsUtils.optionsMap(requestParams))
        )
    }

    // The response data is cast to `GetHomeCategoriesResponse`. Its navs are mapped for the
    // carousel, and `limit` and `count` are passed through as line and level counts.
    private fun getNewCategories(mockedItem: MockItem) {
        getHomeCategoriesTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    offer(
                        mockedItem, CategoriesItem(
                            categoriesCarousel = categoriesEntityMapper.fromEntity((it.data as GetHomeCategoriesResponse).data?.navs.orEmpty()),
                            totalCategoryLines = (it.data as GetHomeCategoriesResponse?)?.data?.limit,
                            levelCount = (it.data as GetHomeCategoriesResponse?)?.data?.count
                        )
                    )
                },
                onError = { offer(mockedItem, null) }
            )
        )
    }

    // The mapped categories are prefixed with a local "all categories" entry at index 0, so n
    // categories become n + 1 items. The list is replaced only if `categories` is non-null.
    private fun getHorizontalCategories(mockedItem: MockItem) {
        getHomeCategoriesTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    offer(
                        mockedItem,
                        HomeHorizontalCategoriesItem(
                            (it.data as GetHomeCategoriesResponse).data?.navs.orEmpty()
                                .map { item -> HorizontalCategoryItem.create(item) })
                            .apply {
                                categories?.toMutableList()?.let {
                                    it.add(
                                        0, HorizontalCategoryItem.create(
                                            R.string.all_categories,
                                            R.drawable.ic_all_categories
                                        )
                                    )
                                    categories = it
                                }
                            }
                    )
                },
                onError = { offer(mockedItem, null) }
            ),
            GetHomeCategoriesTask.Params(null, 99, "home", RefererTrackerLinks.HOME.value)
        )
    }

    // A disabled module or an empty voucher list removes the placeholder, so the widget appears
    // only with at least one voucher.
    private fun getExpiringVouchers(mockedItem: MockItem) {
        when {
            voucherWidgetAvailabilityModule.isEnabled() -> {
                getUserVouchersTask.execute(
                    KtDisposableSingleObserver(
                        onSuccess = {
                            offer(
                                mockedItem,
                                it.takeIf { it.isNotEmpty() }?.let { VouchersWidgetListingItem(it) }
                            )
                        },
                        onError = { offer(mockedItem, null) }
                    ), GetUserVouchersTask.Params.default
                )
            }
            else -> {
                offer(mockedItem, null)
            }
        }
    }

    // Rebuilds the list from scratch. Each layout entry gives at most one placeholder whose order
    // value is its index as a float. The deprecated type adds several rows directly, and a legal
    // disclaimer becomes a finished row with no request. Entry types that return null add nothing.
    private fun initDisplayableData() {
        dataSet.clear()
        layout.forEachIndexed { index, remoteConfig ->
            dataSet.run {
                val item: DisplayableHomeItem? = when (remoteConfig.getType()) {
                    HomeRemoteConfigItem.Type.Banner -> if (!isBannersCarouselEnabled) {
                        // The first layout position gets a full banner, later ones a sub banner.
                        // This applies only when the carousel is off.
                        val clazz = if (index == 0) HomeBannerItem::class.java else HomeSubBannerItem::class.java
                        MockItem(clazz, index.toFloat(), remoteConfigItem = remoteConfig)
                    } else {
                        null
                    }
                    HomeRemoteConfigItem.Type.Billboard -> MockItem(
                        HomeSubBannerItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    )
                    HomeRemoteConfigItem.Type.BillboardVideo -> MockItem(
                        HomeVideoItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    )
                    HomeRemoteConfigItem.Type.Buttons -> MockItem(
                        HomeButtonsItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    )
                    HomeRemoteConfigItem.Type.Categories -> MockItem(
                        CategoriesItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    )
                    HomeRemoteConfigItem.Type.HorizontalCategories -> MockItem(
                        HomeHorizontalCategoriesItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    )
                    HomeRemoteConfigItem.Type.ExpiringVouchers -> MockItem(
                        VouchersWidgetListingItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    )
                    HomeRemoteConfigItem.Type.Recommendation -> if (isRecommendationModuleEnabled) {
                        MockItem(Recommendations::class.java, index.toFloat(), remoteConfigItem = remoteConfig)
                    } else {
                        null
                    }
                    HomeRemoteConfigItem.Type.ProductHistory -> MockItem(
                        HomeEmptyHistoryItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    ).takeIf { isHistoryModuleEnabled }
                    HomeRemoteConfigItem.Type.FlashDeals -> MockItem(
                        HomeFlashDealsItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    ).takeIf { isFlashDealsEnabled }
                    HomeRemoteConfigItem.Type.Invalid -> null
                    HomeRemoteConfigItem.Type.InAppNotification -> null
                    // Adds rows to `dataSet` directly through the `run` receiver. With an index of
                    // 3, the recommendation order values are 3.00, 3.01 … 3.11, all below 4, so
                    // they stay ahead of the next layout entry.
                    HomeRemoteConfigItem.Type.DeprecatedRecommendationsAndBanners -> {
                        val baseRemoteConfig = HomeRemoteConfigItem("banner")
                        repeat(12) { i ->
                            add(
                                MockItem(
                                    Recommendations::class.java,
                                    index + i * 0.01f,
                                    remoteConfigItem = remoteConfig
                                )
                            )
                        }
                        // With the carousel on they get none, as a banner entry gets none: the
                        // carousel's request takes every banner, and these would wait forever.
                        if (!isBannersCarouselEnabled) repeat(5) { i ->
                            add(
                                MockItem(
                                    HomeBannerItem::class.java,
                                    index + i * 0.01f + 0.001f,
                                    remoteConfigItem = baseRemoteConfig
                                )
                            )
                        }
                        // Null because the rows were already added above.
                        null
                    }
                    // A disclaimer without a URL is skipped. With one, it is a finished row that
                    // `feedMockItem` ignores.
                    HomeRemoteConfigItem.Type.LegalDisclaimer -> remoteConfig.url?.let { url ->
                        HomeLegalDisclaimerItem(url, index.toFloat())
                    }
                    HomeRemoteConfigItem.Type.QrOrders -> MockItem(
                        HomeOrdersDomainModel::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    )
                    HomeRemoteConfigItem.Type.Stories -> MockItem(
                        HomeStoriesItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    )
                    HomeRemoteConfigItem.Type.DeliveryEstimationLocation -> MockItem(
                        HomeDeliveryEstimationLocationItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    )
                    HomeRemoteConfigItem.Type.PushNotification -> MockItem(
                        HomeChangeNotificationStatusItem::class.java,
                        index.toFloat(),
                        remoteConfigItem = remoteConfig
                    ).takeIf { shouldDisplayChangeNotificationItem() }

                    // At most one login-incentive placeholder: a second layout entry of this type
                    // is dropped if one already exists.
                    HomeRemoteConfigItem.Type.LoginIncentive -> {
                        MockItem(
                            HomeInteractionWidget::class.java,
                            index.toFloat(),
                            remoteConfigItem = remoteConfig
                        )
                            .takeIf { dataSet.filterIsInstance<MockItem>().none { it.type == HomeInteractionWidget::class.java } }
                    }
                    HomeRemoteConfigItem.Type.QuickLink -> {
                        MockItem(
                            HomeQuickLinkResponse::class.java,
                            index.toFloat(),
                            remoteConfigItem = remoteConfig
                        )
                    }
                }
                item?.let { add(it) }
            }
        }

        // Orders rows by `sortKey`, so the fractional keys of deprecated entries land between
        // whole indexes.
        if (dataSet.size > 1) dataSet.sortBy { it.sortKey }
        // The carousel placeholder is inserted after sorting, so it is always the first row
        // whatever its key.
        if (isBannersCarouselEnabled) dataSet.add(0, MockItem(BannersCarouselUIModel::class.java, 0f, remoteConfigItem = null))
        requestedRegularBanners.set(false)
        requestedDeprecatedRec.set(false)
        // The request flags are reset before the forced post, so the new placeholders can start
        // their requests again when they are fed through `feedMockItem`.
        postData(true)
    }

    // Runs on the computation scheduler. After `CACHE_TIME_M` minutes the cache is marked dirty,
    // and the next `restart` then rebuilds. Each `initSelf` starts a new timer.
    @Suppress("CheckResult")
    private fun startCachingTimer() {
        Completable.timer(CACHE_TIME_M, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.computation())
            .subscribe(KtDisposableCompletableObserver(onComplete = { dirtyCache.set(true) }))
    }

    // The favorite change is sent with an empty observer, and tracking runs at once without
    // waiting for the result. `favoritesPnks` is not updated here.
    override fun addRecommendationToFavorite(isChecked: Boolean, product: Product, headerReferer: String) {
        addRemoveProductsToFavoritesTask.execute(
            KtDisposableCompletableObserver(),
            AddRemoveProductsToFavoritesTask.Params(
                isChecked,
                null,
                products = listOf(product),
                headerReferer = headerReferer
            )
        )
        view.ifActive {
            trackAddRemoveProductToFavorites(product, isChecked)
        }
    }

    // A successful call whose response reports success shows the positive message and tracks the
    // event. A successful call with an unsuccessful response shows nothing, and an error shows the
    // negative message. Without a trackable product in `trackingData`, one is built from
    // `product`.
    override fun onClickAddToCart(product: Product, trackingData: TrackingData) {
        addProductToCartTaskRX.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    if (it.data.isRequestSuccessful()) {
                        view.ifActive {
                            showAddToCartMessage(true)
                            trackAddProductToCart(trackingData)
                        }
                    }
                },
                onError = { view.ifActive { showAddToCartMessage(false) } }),
            AddProductToCartTaskRX.Params(
                trackableProduct = trackingData.trackableProduct ?: TrackableProduct.fromProduct(product),
                promoPack = ProductUtils.getPromoPackFromProduct(product),
                headerReferer = trackingData.headerReferer,
                aid = trackingData.recommendationsTracker?.aid,
                aidr = trackingData.recommendationsTracker?.aidr,
                oid = trackingData.recommendationsTracker?.oid
            )
        )
    }

    // With no loaded user, the id is an empty string and the login flag comes from `isLoggedIn()`
    // on null.
    override fun openCustomerInbox(unreadStatus: Boolean?) {
        view.ifActive {
            startCustomerInboxScreen(
                user?.id?.toString().orEmpty(),
                user.isLoggedIn(),
                unreadStatus
            )
        }
    }

    // Hands out the throttled wrapper, never `_items` itself.
    override fun getItemsData(): ThrottledLiveData<List<DisplayableHomeItem>> = items

    // The carousel placeholder has no config, so it is matched by class first. `Banner` and
    // deprecated entries go through their flags so that only the first feed sends a request. For
    // example, if 12 deprecated placeholders are fed one by one, only the first calls
    // `getRecommendations(item, false)`.
    override fun feedMockItem(item: MockItem) {
        when {
            item.type == BannersCarouselUIModel::class.java -> {
                if (!requestedRegularBanners.get()) {
                    getRegularBanners(item)
                    requestedRegularBanners.set(true)
                }
            }
            else -> when (item.remoteConfigItem?.getType()) {
                HomeRemoteConfigItem.Type.Banner -> if (!requestedRegularBanners.get()) {
                    getRegularBanners(item)
                    requestedRegularBanners.set(true)
                }
                HomeRemoteConfigItem.Type.Billboard -> getSubBanner(item)
                HomeRemoteConfigItem.Type.BillboardVideo -> homeVideo(item)
                HomeRemoteConfigItem.Type.Buttons -> getButtons(item)
                HomeRemoteConfigItem.Type.Categories -> getNewCategories(item)
                HomeRemoteConfigItem.Type.HorizontalCategories -> getHorizontalCategories(item)
                HomeRemoteConfigItem.Type.ExpiringVouchers -> getExpiringVouchers(item)
                HomeRemoteConfigItem.Type.Recommendation -> getRecommendations(item, true)
                HomeRemoteConfigItem.Type.InAppNotification -> getInAppNotification(item)
                HomeRemoteConfigItem.Type.FlashDeals -> getFlashDeals(item)
                HomeRemoteConfigItem.Type.DeprecatedRecommendationsAndBanners -> if (!requestedDeprecatedRec.get()) {
                    getRecommendations(item, false)
                    requestedDeprecatedRec.set(true)
                }
                HomeRemoteConfigItem.Type.ProductHistory -> getProductHistory(item, false)
                HomeRemoteConfigItem.Type.Invalid -> Unit
                HomeRemoteConfigItem.Type.LegalDisclaimer -> Unit
                HomeRemoteConfigItem.Type.QrOrders -> getAllOrders(item)
                HomeRemoteConfigItem.Type.Stories -> getStories(item)
                HomeRemoteConfigItem.Type.DeliveryEstimationLocation -> getFavLocation(item)
                HomeRemoteConfigItem.Type.PushNotification -> addChangeNotificationItem(item)
                HomeRemoteConfigItem.Type.LoginIncentive -> getInteractionWidgetDetails(item, false)
                HomeRemoteConfigItem.Type.QuickLink -> getQuickLink(item)
                null -> Unit
            }
        }
    }

    // Requires the remote flag and a logged-in user. The campaign options are cached for
    // `appStartWebviewCacheDays` days, and only the first trigger is shown, provided the trigger
    // list is non-empty and its URL is not empty.
    override fun showFortuneWheel(user: User?) {
        if (isAppStartWebviewEnabled && user.isLoggedIn()) {
            launch {
                innovationGatewayApi.getWheelCampaignOptions(GetCampaignCampaignOptionsRequest(
                    fetchMode = TTL.Custom(TimeUnit.DAYS.toMillis(appStartWebviewCacheDays)),
                ))
                    .onSuccess {
                        if (it.triggers.isNotEmpty()) {
                            if (it.triggers.first().url.isNotEmpty()) {
                                view.ifActive {
                                    showFortuneWheel(it.triggers.first())
                                }
                            }
                        }
                    }
            }
        }
    }

    // Clears the slide first so a banner from an earlier load is not reused. A banner is kept only
    // when its image URL is non-empty. Failures have no handler, so the field stays null.
    private fun getPersonalizedBannerData() {
        personalizedBenefitBanner = null

        if (isPersonalizedVouchersEnabled && user.isLoggedIn()) {
            launch {
                orderGatewayApi.getPersonalizedBenefits(GetPersonalizedBenefitsRequest(TTL.SourceOfTruth))
                    .onSuccess {
                        val data = it.data
                        personalizedBenefitBanner = if (data != null) {
                            val bannerItem = PersonalizedBenefitsBannerItem(data)
                            if (bannerItem.personalizedBenefit.bannerImageUrl.isNullOrEmpty()) {
                                null
                            } else {
                                bannerItem
                            }
                        } else {
                            null
                        }

                        // Patches a carousel that is already built. If the carousel is still a
                        // placeholder, `getRegularBanners` picks the field up later.
                        updateCarouselPersonalizedBanner()
                    }
            }
        }
    }

    // Works only when a built `BannersCarouselUIModel` row exists. The personalized slide is
    // replaced if it differs, inserted at index 0 if missing, or removed when the field is null.
    // The row is copied and reposted only when something changed.
    private fun updateCarouselPersonalizedBanner() {
        synchronized(dataSet) {
            try {
                val indexOfCubismCarousel = dataSet.indexOfFirst { it is BannersCarouselUIModel }
                if (indexOfCubismCarousel >= 0) {
                    val carouselItem = dataSet[indexOfCubismCarousel] as BannersCarouselUIModel
                    val banners = carouselItem.banners.toMutableList()

                    var changed = false
                    val pos = banners.indexOfFirst {
                        it is PersonalizedBenefitsBannerItem
                    }

                    val changedBanner = personalizedBenefitBanner
                    if (changedBanner != null) {
                        if (pos >= 0) {
                            // An unchanged slide leaves `changed` false, which avoids a forced
                            // repost and a carousel redraw.
                            if (banners[pos] != changedBanner) {
                                banners[pos] = changedBanner
                                changed = true
                            }
                        } else {
                            banners.add(0, changedBanner)
                            changed = true
                        }
                    } else {
                        changed = banners.removeAll { it is PersonalizedBenefitsBannerItem }
                    }

                    if (changed) {
                        dataSet[indexOfCubismCarousel] = carouselItem.copy(banners = banners)
                        postData(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getCurrentUserId(): String? {
        return user?.id?.toString()
    }

    // Replaces the existing location row. If the old row was already tracked, the new one is
    // marked tracked too. A null location removes the row, and no row means no change. Errors are
    // not handled here.
    private fun refreshFavLocation() {
        getFavLocationTask.execute(
            KtDisposableSingleObserver(onSuccess = {
                val realItem = HomeDeliveryEstimationLocationItem.create(it.data)
                synchronized(dataSet) {
                    dataSet.indexOfFirst { it is HomeDeliveryEstimationLocationItem }
                        .takeIf { it in 0 until dataSet.size }?.let { index ->
                        try {
                            val item = dataSet[index]
                            (item as? TrackableItem)?.let {
                                if (it.hasBeenTracked().normalize() && realItem != null) {
                                    realItem.markAsTracked()
                                }
                            }

                            if (realItem != null) {
                                dataSet[index] = realItem
                            } else {
                                dataSet.removeAt(index)
                            }
                            postData(true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        )
    }

    // After the location is saved, the row is refreshed from the stored value, not from the
    // arguments.
    override fun setFavLocation(region: Region, locality: Locality) {
        setFavLocationTask.execute(
            KtDisposableCompletableObserver(onComplete = {
                refreshFavLocation()
            }),
            SetFavLocationTask.Params(locality, region)
        )
    }

    // Inserts a spacer at the top unless the first row is a banner, a spacer or the built
    // carousel. For example, when the banner request fails, the carousel placeholder is removed,
    // so the first row is something else and a spacer is added. An empty list gets nothing.
    private fun addSearchSpaceItem() {
        synchronized(dataSet) {
            dataSet.firstOrNull()?.let {
                when {
                    it !is HomeBannerItem && it !is HomeSearchSpaceItem && it !is BannersCarouselUIModel -> {
                        dataSet.add(0,
                            HomeSearchSpaceItem()
                        )
                        postData()
                    }
                }
            }
        }
    }

    // `forceRemote` chooses the remote or the offline user task, and both get
    // `GetUserTaskRX.Params()`. An error calls `fn` with null, so callers always continue.
    private fun getUserThenExecute(forceRemote: Boolean = true, fn: (User?) -> Unit) {
        (if (forceRemote) getUserTaskRX else getOfflineUserTask).execute(
            KtDisposableSingleObserver(
                onSuccess = { fn(it.data) },
                onError = { fn(null) }
            ),
            GetUserTaskRX.Params()
        )
    }

    // Replaces the placeholder at its own index, or only removes it when `realItem` is null. If
    // the placeholder is already gone, for example after a rebuild, nothing changes, but the list
    // is still posted.
    private fun offer(mockedItem: MockItem?, realItem: DisplayableHomeItem?) {
        synchronized(dataSet) {
            dataSet.indexOf(mockedItem).takeIf { it >= 0 }?.let {
                dataSet.removeAt(it)
                realItem?.let { item -> dataSet.add(it, item) }
            }
            postData()
        }
    }

    // Walks a snapshot and fills each placeholder of the same config type, in order, with the next
    // real item. Unfilled placeholders are then cleared. Extra items are inserted after the last
    // filled one, or at the end if none was filled. Example: placeholders at 2, 5 and 7 with five
    // items fill 2, 5 and 7, and add items 3 and 4 at 8. With two items, 2 and 5 are filled and 7
    // is removed.
    private fun offerAllOfType(mockedItem: MockItem?, realItems: List<DisplayableHomeItem>) {
        synchronized(dataSet) {
            var index = 0
            var subIndex = 0
            var lastMockItemIndex = -1

            fun clearItems() {
                dataSet.removeAll { (it as? MockItem)?.remoteConfigItem?.getType() == mockedItem?.remoteConfigItem?.getType() }
            }

            dataSet.toList().forEach {
                when ((it as? MockItem)?.remoteConfigItem?.getType()) {
                    mockedItem?.remoteConfigItem?.getType() -> {
                        try {
                            realItems.getOrNull(subIndex)?.let {
                                dataSet[index] = it
                            }
                            subIndex += 1
                            lastMockItemIndex = index
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                    }
                    else -> Unit
                }
                index += 1
            }

            // Filled slots are no longer `MockItem`s. Unfilled ones exist only when the items ran
            // out, and then nothing is appended, so removing them never shifts `lastMockItemIndex`
            // before its use below.
            clearItems()

            if (subIndex < realItems.size) {
                val offerAfterIndex = when (lastMockItemIndex) {
                    -1 -> dataSet.size - 1
                    else -> lastMockItemIndex
                }
                try {
                    dataSet.addAll(offerAfterIndex + 1, realItems.subList(subIndex, realItems.size))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            postData()
        }
    }

    // Finds the first placeholder whose config id matches and splices every real item in at its
    // position. An empty list simply removes it, and no match only reposts.
    private fun offerAllOnFirstById(mockedItem: MockItem, realItems: List<DisplayableHomeItem>) {
        synchronized(dataSet) {
            dataSet.indexOfFirst { (it as? MockItem)?.remoteConfigItem != null && (it as MockItem).remoteConfigItem?.getId() == mockedItem.remoteConfigItem?.getId() }
                .takeIf { it >= 0 }?.let {
                    dataSet.removeAt(it)
                    dataSet.addAll(it, realItems)
                }
            postData()
        }
    }

    // A failure still shows a stories row, with an empty list, instead of removing the
    // placeholder.
    private fun getStories(mockedItem: MockItem) = launch {
        navigationGatewayApi.getStories(GetLiteStoriesRequest(
            ttl = TTL.OneHour,
            allowProfiling = isStoriesProfilingEnabled,
            shuffleStories = shuffleStories
        ))
            .onSuccess {
                offer(mockedItem = mockedItem, realItem = HomeStoriesItem(it.map { story -> story.toStoryUiModel() }))
            }
            .onFailure {
                offer(mockedItem = mockedItem, realItem = HomeStoriesItem(emptyList()))
            }
    }

    // Requires a loaded user id and the inbox flag. The tutorial is shown only if the task allows
    // it and the returned status is true. The bubble is updated with the status and the unread
    // count whenever the view is active.
    private fun checkForUnreadInboxEventsAndShowTutorialIfNeeded() {
        user?.id?.let {
            if (isCustomerInboxEnabled) {
                launch {
                    notificationGatewayApi.getUnreadInboxEvents(GetUnreadInboxEventsRequest(it.toString(), TTL.OneHour))
                        .onSuccess {
                            val status = it.status
                            val unreadCount = it.unreadCount
                            val shouldShowInboxTutorial = shouldShowCustomerInboxTutorialTask.execute() && status

                            view.ifActive {
                                showInboxNotificationBubble(status, unreadCount)
                                if (shouldShowInboxTutorial) {
                                    showCustomerInboxTutorial()
                                }
                            }
                        }
                }
            }
        }
    }

    // Builds the referer from the departments link, the deeplink or an empty string, and the
    // position.
    override fun getCategoryRefererWithParams(deeplink: String?, position: Int): String {
        return getRefererWithPositionAndNavId(RefererTrackerLinks.DEPARTMENTS.value, deeplink.orEmpty(), position)
    }

    // Refreshing the validator makes `shouldDisplayChangeNotificationItem` false while the
    // refreshed validity holds.
    override fun dismissNotificationPermissionWidget() {
        removeNotificationPermissionWidget()
        pushNotificationCacheValidator.refresh()
    }

    // Only `CUSTOM_LINK` categories are tracked. Every other type produces no event.
    override fun trackCategoryNavClick(category: HorizontalCategoryItem) {
        val item = when(category.types) {
            CategoriesWidgetsTypes.CUSTOM_LINK -> {
                CategoriesNavEvents.fromCustomLinkNavId(
                    id = category.id.orEmpty(),
                    name = category.selfName.orEmpty(),
                    navigationSource = RefererTrackerLinks.HOME.value
                )
            }
            else -> null
        }
        item?.let { navEvent ->
            TrackingManager.trackCategoryNavClick(navEvent)
        }
    }

    // Posts only when a widget row was actually removed.
    private fun removeNotificationPermissionWidget() {
        synchronized(dataSet) {
            if (dataSet.removeAll { it is HomeChangeNotificationStatusItem }) {
                postData(true)
            }
        }
    }

    // `forceNextPost` lets the next emission through the throttle. `postValue` may be called from
    // any thread, and posts made before the main thread runs collapse into the last one.
    private fun postData(postNow: Boolean = false) {
        if (postNow) items.forceNextPost()
        _items.postValue(dataSet)
    }

    // Runs the block on the view only while it is active.
    private inline fun ContractHome.View.ifActive(block: ContractHome.View.() -> Unit) {
        if (isActive) block()
    }

    companion object {
        /**
         * Minutes before `startCachingTimer` marks the cache dirty.
         */
        private const val CACHE_TIME_M = 2L
    }

}
