/*
 * Owns a bare RecyclerView with HomeContentAdapter and hands all loading to a PresenterHome built
 * in onViewCreated from injected gateways and freshly provided tasks. The constructor's result is
 * not kept: the presenter reaches this fragment only through setPresenter, and every later use
 * goes through the nullable field. Rows arrive in two ways. The presenter's LiveData emissions are
 * copied, shown, and scanned for placeholders, each fed back once. The ContractHome.View methods
 * setData, updateData and updateItemWithPayload change the adapter directly. onResume starts or
 * restarts the presenter, and onDestroyView tears it down and resets per-view state.
 */
package ro.calmero.android.cleancode.home.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import java.util.Collections
import java.util.IdentityHashMap
import javax.inject.Inject
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.di.provideAddRemoveProductsToFavorites
import ro.calmero.android.cleancode._common.di.provideCheckForCookiesUpdateTask
import ro.calmero.android.cleancode._common.di.provideGetAllFavoriteProductPnksTask
import ro.calmero.android.cleancode._common.di.provideGetDynamicUrlRecommendationsTask
import ro.calmero.android.cleancode._common.di.provideGetFirstInAppNotificationTask
import ro.calmero.android.cleancode._common.di.provideGetNavigationHistoryTask
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.di.provideGetUserVouchersTask
import ro.calmero.android.cleancode._common.di.provideSaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode._common.utils.AppLogoUtil
import ro.calmero.android.cleancode.blackout.domain.GetBlackoutTask
import ro.calmero.android.cleancode.cart.presentation.view.regular.VoucherWidgetClickAction
import ro.calmero.android.cleancode.customerinbox.presentation.FragmentCustomerInbox
import ro.calmero.android.cleancode.delivery_v2._location.presentation.DeliveryLocationPicker
import ro.calmero.android.cleancode.dfp.GetSingleDfpBannerTask
import ro.calmero.android.cleancode.discount.NonLoggedInDiscountArgs
import ro.calmero.android.cleancode.discount.NonLoggedInDiscountBottomSheet
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidgetType
import ro.calmero.android.cleancode.home.domain.usecase.GetHomeButtonsTask
import ro.calmero.android.cleancode.home.domain.usecase.GetHomeDfpBannersTask
import ro.calmero.android.cleancode.home.presentation.ContractHome
import ro.calmero.android.cleancode.home.presentation.presenter.PresenterHome
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.home.presentation.view.adapter.decoration.HomeItemDecoration
import ro.calmero.android.cleancode.home.util.UpdateOperation
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.orders.presentation.ActivityQrOrders
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.cleancode.notificationsettings.presentation.ActivityNotifications
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.inappnotification.v2.AppNotificationListener
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.remoteconfig.data.model.RemoteConfigNonLoggedInModalInfoData
import ro.calmero.android.cleancode.stories.presentation.StoriesActivity
import ro.calmero.android.cleancode.user._consent.UserConsentRecurrenceManager
import ro.calmero.android.data_sdk.innovation.InnovationGatewayApi
import ro.calmero.android.data_sdk.innovation.campaign.domain.TriggerData
import ro.calmero.android.data_sdk.navigation.NavigationGatewayApi
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.holders.BannerGoto
import ro.calmero.android.holders.Product
import ro.calmero.android.performance.AppOpenTrace
import ro.calmero.android.performance.HomeLoadedTrace
import ro.calmero.android.performance.PerformanceMonitor
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * The home tab: PresenterHome builds the feed from the remote-config layout, the list shows it
 * through HomeContentAdapter, and each placeholder the list receives is handed back to the
 * presenter once, which requests its content.
 */
@AndroidEntryPoint
class FragmentHome : Hilt_FragmentHome(), ContractHome.View {
    /**
     * Hilt fills these fields when the fragment attaches, before onViewCreated passes them
     * straight into the PresenterHome constructor.
     */
    @Inject
    lateinit var notificationGatewayApi: NotificationGatewayApi

    @Inject
    lateinit var navigationGatewayApi: NavigationGatewayApi

    @Inject
    lateinit var innovationGatewayApi: InnovationGatewayApi

    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi

    @Inject
    lateinit var consentRecurrenceManager: UserConsentRecurrenceManager

    /**
     * Set only by setPresenter and cleared in onDestroyView. Every use is a safe call, so adapter
     * callbacks arriving after teardown do nothing.
     */
    private var presenter: ContractHome.Presenter? = null
    /**
     * One adapter per view; dropped in onDestroyView with the presenter.
     */
    private var adapter: HomeContentAdapter? = null
    /**
     * An identity set, because MockItem is a data class. For example, two placeholders of the same
     * type with sortValue 0 and no key are equal by equals, yet both must be fed. A plain HashSet
     * would feed only the first.
     */
    private val fedMockItems: MutableSet<MockItem> = Collections.newSetFromMap(IdentityHashMap())
    /**
     * Tells onResume whether to call start or restart. It is reset in onDestroyView, so a
     * recreated view starts afresh.
     */
    private var started = false

    /**
     * No layout file: the fragment's view is this RecyclerView, which the cast in onViewCreated
     * relies on. Rows are spaced by a decoration of half the material padding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            addItemDecoration(HomeItemDecoration(resources.getDimensionPixelSize(R.dimen.material_padding_half)))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter's lambdas read presenter only when they fire, so creating the adapter before
        // the presenter is fine.
        adapter = createAdapter().also { (view as RecyclerView).adapter = it }
        // Used only for the single-banner task below.
        val mainThread = AndroidSchedulers.mainThread()
        val apiService = Injection.provideApiService()
        // Stopped, together with the app-open trace, by the observer below once a real row shows.
        PerformanceMonitor.getInstance().startTrace(HomeLoadedTrace())
        // The deeplink destination is read and the arguments are cleared right after, so it acts
        // once. For example, a tab opened with CUSTOMER_INBOX gives that value here; a recreated
        // view then reads Args() with a null destination. The width is taken now, so it is not
        // re-read on rotation of an existing view.
        PresenterHome(
            this, null, null, provideGetDynamicUrlRecommendationsTask(), DFP_NETWORK_CODE, null, Args.fromBundle(arguments).deeplinkDestination.also { arguments?.clear() },
            resources.displayMetrics.widthPixels, provideGetUserTaskRX(), GetHomeDfpBannersTask(),
            GetHomeButtonsTask(apiService), provideGetNavigationHistoryTask(), provideGetFirstInAppNotificationTask(),
            provideSaveInAppNotificationToHistoryTask(), GetBlackoutTask(apiService),
            GetSingleDfpBannerTask(postExecutionThread = mainThread), provideAddRemoveProductsToFavorites(),
            provideGetAllFavoriteProductPnksTask(null, null), provideAddProductToCartTaskRX(), provideGetUserVouchersTask(),
            provideCheckForCookiesUpdateTask(), notificationGatewayApi, navigationGatewayApi, innovationGatewayApi,
            orderGatewayApi, Injection.provideRemoteConfigAdapter(), NotificationManagerCompat.from(requireContext())
        )
        // presenter is non-null here only if the constructor above called setPresenter; otherwise
        // nothing is observed. Observation stops with the view's lifecycle.
        presenter?.getItemsData()?.observe(viewLifecycleOwner) { items ->
            val shown = synchronized(items) { ArrayList(items) }
            adapter?.setData(shown)
            // the feed's first content (a row that is no placeholder) ends the home's and the app open's traces
            if (shown.any { it !is MockItem }) PerformanceMonitor.getInstance().run { stopTrace(HomeLoadedTrace()); stopTrace(AppOpenTrace()) }
            // add returns true only for an instance not yet in the set, so each placeholder is fed
            // once across emissions. For example, [M1, M2] feeds both; a later [Row, M2] feeds
            // none.
            shown.filterIsInstance<MockItem>().filter { fedMockItems.add(it) }.forEach { presenter?.feedMockItem(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume of a view starts the presenter; later ones, such as coming back from
        // another screen, restart it.
        if (started) presenter?.restart() else presenter?.start()
        started = true
    }

    override fun onDestroyView() {
        // The presenter is told before the reference is dropped. Clearing fedMockItems lets the
        // next view's placeholders be fed again.
        presenter?.onDestroy()
        presenter = null
        adapter = null
        started = false
        fedMockItems.clear()
        super.onDestroyView()
    }

    /**
     * Every callback looks up presenter when it fires. requireContext inside them throws if the
     * fragment is detached at that moment.
     */
    private fun createAdapter() = HomeContentAdapter(
        // a banner or a home button: tracked, then its link opens (the holders only report the tap)
        onBannerSelectedFn = { banner, position ->
            presenter?.trackBannerClick(requireContext(), banner, position)
            banner.bannerGoto?.let { openDeeplink(it, position) }
        },
        onBannerImpressionFn = { banner, position -> presenter?.trackBannerImpression(requireContext(), banner, position) },
        homeBillboardActions = { presenter?.homeBillboardActions(it) },
        onCategoryClickedFn = { DeepLinkHandler.open(requireContext(), it.deeplink) },
        appNotificationListener = object : AppNotificationListener {
            // Dismissal is left to the presenter; tapping for details does nothing here.
            override fun onDismiss(appNotificationItem: InAppNotificationItem) {
                presenter?.dismissAppNotification(appNotificationItem)
            }

            override fun seeDetails(appNotificationItem: InAppNotificationItem) {}
        },
        flashDealsTimerListener = object : FlashDealsTimerView.TimerListener {
            // When the flash deals countdown ends, the presenter is told to refresh that row.
            override fun onComplete() {
                presenter?.onFlashDealsTimerFinished()
            }
        },
        productRecommendationListener = object : ProductRecommendationListener {
            // The checked state and product go to the presenter with an empty third argument;
            // position is not used.
            override fun onFavoriteRecommendationsClick(isChecked: Boolean, recProduct: ProductRecommendationItem, position: Int) {
                presenter?.addRecommendationToFavorite(isChecked, recProduct.product, "")
            }

            // The product page gets the recommendation's recId as referer and HOME as its source
            // area.
            override fun onProductRecommendationsClick(recProduct: ProductRecommendationItem, position: Int) {
                val trackingData = TrackingData.Builder().trackableProduct(TrackableProduct.fromProduct(recProduct.product))
                    .sourceArea(RefererProd.SourceArea.HOME).build()
                ProductDetailsHelper.open(requireContext(), ProductArgs.create(recProduct.product, refererRecId = recProduct.recId,
                    trackingData = trackingData, destinationType = ProductDetailsDestinationType.BottomNavigation))
            }

            // Tracking data here has only the product, with no source area.
            override fun onAddToCartRecommendationsClick(recProduct: ProductRecommendationItem) {
                presenter?.onClickAddToCart(
                    recProduct.product,
                    TrackingData.Builder().trackableProduct(TrackableProduct.fromProduct(recProduct.product)).build()
                )
            }
        },
        onRecommendationsViewMoreClickFn = { subCategory, trackingData ->
            // the history row's "see all" names its screen (bottomDestination); the other rows a category's listing
            subCategory?.let {
                // Example: a subcategory with a bottomDestination navigates there with empty
                // arguments. One without it opens ProductListing with that category and the row's
                // tracking data.
                val destination = it.bottomDestination
                val navigator = NavUtil.findBottomNavigator()
                if (destination != null) navigator.navigateUsing(requireContext(), destination, Bundle())
                else navigator.navigateUsing(requireContext(), BottomDestination.ProductListing,
                    ProductListingArgs(category = it, trackingData = trackingData).toBundle())
            }
        },
        onFlashDealsViewMoreClickFn = { deeplink, _ -> DeepLinkHandler.open(requireContext(), deeplink) },
        onClickVoucherFn = { voucher, _ -> VoucherWidgetClickAction(voucher)(requireContext()) },
        onDominantColorReadyFn = {},
        onHorizontalCategoryClickedFn = { item, position ->
            presenter?.trackCategoryNavClick(item)
            item.deeplink?.let { DeepLinkHandler.open(requireContext(), it, referer = presenter?.getCategoryRefererWithParams(it, position)) }
                // the "all categories" entry, which has no link: the categories page
                ?: NavUtil.findBottomNavigator().navigateUsing(requireContext(), BottomDestination.Categories, Bundle())
        },
        onStoriesClickFn = { story, _ -> startActivity(StoriesActivity.getStartIntent(requireContext(), story.id)) },
        onQrOrderClickFn = { ActivityQrOrders.launch(requireContext()) },
        onClickDeliveryEstimationLocation = {
            DeliveryLocationPicker.pick(this) { region, locality ->
                presenter?.setFavLocation(region, locality)
            }
        },
        onInteractionWidgetClickFn = { type ->
            when (type) {
                // LOGIN starts the login screen; NOTIFICATIONS opens notification settings.
                HomeInteractionWidgetType.LOGIN -> startActivity(Intent(requireContext(), LoginActivity::class.java))
                HomeInteractionWidgetType.NOTIFICATIONS -> openNotificationSettings()
            }
        },
        onQuickLinkClickFn = { link, _ -> DeepLinkHandler.open(requireContext(), link) },
        onDismissNotificationInfoClick = { presenter?.dismissNotificationPermissionWidget() },
        onPushNotificationStatusUpdateFn = { openNotificationSettings() },
    )

    // The notification settings (with the system's, when they are off); coming back restarts the presenter, which drops the widgets.
    private fun openNotificationSettings() = startActivity(Intent(requireContext(), ActivityNotifications::class.java))

    /**
     * False between onDestroyView and detach, when the fragment is still added but has no view.
     */
    override fun isActive(): Boolean = isAdded && view != null

    /**
     * The only place the presenter field is set.
     */
    override fun setPresenter(presenter: ContractHome.Presenter) {
        this.presenter = presenter
    }

    /**
     * This bypasses the LiveData observer, so placeholders passed here are not fed to the
     * presenter from this path.
     */
    override fun setData(newData: List<DisplayableHomeItem>) {
        adapter?.setData(newData)
    }

    /**
     * Operations are applied one by one in list order, so each position refers to the list as left
     * by the previous one. For example, ADD at 2 then REMOVE at 5 removes the row that was at 4
     * before the add.
     */
    override fun updateData(updates: List<UpdateOperation<DisplayableHomeItem>>) {
        updates.forEach {
            when (it.type) {
                UpdateOperation.OperationType.ADD -> adapter?.addItem(it.position, it.item)
                UpdateOperation.OperationType.UPDATE -> adapter?.updateItem(it.position, it.item)
                UpdateOperation.OperationType.REMOVE -> adapter?.removeItem(it.position)
            }
        }
    }

    /**
     * RecyclerView passes a non-null payload on to a partial bind; a null payload means a full
     * rebind of that row.
     */
    override fun updateItemWithPayload(index: Int, payload: Any?) {
        adapter?.notifyItemChanged(index, payload)
    }

    /**
     * Unlike the history tab, this uses requireContext, so it throws if called after the fragment
     * is detached.
     */
    override fun showAddToCartMessage(success: Boolean) {
        Toast.makeText(
            requireContext(),
            if (success) R.string.home_product_added_to_cart else R.string.home_error_add_to_cart,
            Toast.LENGTH_SHORT
        ).show()
    }

    // The wheel's campaign page, in the app's web view.
    override fun showFortuneWheel(trigger: TriggerData) = WebViewActivity.launch(requireContext(), trigger.url)

    override fun updateSearchBarPlaceholder(placeholder: String) {}
    /**
     * The in-app link is preferred over the web URL; when both are null nothing opens. position is
     * not used.
     */
    override fun openDeeplink(bannerGoto: BannerGoto, position: String) {
        (bannerGoto.app ?: bannerGoto.url)?.let { DeepLinkHandler.open(requireContext(), it) }
    }

    override fun trackAddProductToCart(trackingData: TrackingData) {
        TrackingManager.trackAddToCartWithProduct(requireContext(), trackingData)
    }

    /**
     * Both the add and the remove are reported with "home" as the list label.
     */
    override fun trackAddRemoveProductToFavorites(product: Product, isChecked: Boolean) {
        val trackable = TrackableProduct.fromProduct(product)
        if (isChecked) TrackingManager.trackAddToWishlistWithProduct(requireContext(), trackable, "home")
        else TrackingManager.trackRemoveFromWishlistWithProduct(requireContext(), trackable, "home")
    }

    override fun showCustomerInbox(show: Boolean) {}
    override fun showInboxNotificationBubble(show: Boolean, unreadCount: Int) {}
    // The customer inbox over the home tab (Back returns to it); a guest signs in first.
    override fun startCustomerInboxScreen(userId: String, loggedIn: Boolean, unreadStatus: Boolean?) {
        // A guest gets the login screen and the inbox is not opened.
        if (!loggedIn) return startActivity(Intent(requireContext(), LoginActivity::class.java))
        // id is the container this fragment was added to. The inbox replaces the home there and
        // goes on the back stack.
        parentFragmentManager.beginTransaction().replace(id, FragmentCustomerInbox.newInstance(userId)).addToBackStack(null).commit()
    }
    override fun showCustomerInboxTutorial() {}
    /**
     * Uses the application context, so the logo change is not tied to this fragment's lifetime.
     */
    override fun updateAppLogoGenius(shouldShowGenius: Boolean) =
        AppLogoUtil.updateGeniusLogo(shouldShowGenius, requireContext().applicationContext)
    override fun showBlackout(blackoutData: BaseResponseEmag) {}
    override fun showNonLoggedInModal(data: RemoteConfigNonLoggedInModalInfoData) {
        // Shown in the child fragment manager, so the sheet lives and dies with this fragment.
        NonLoggedInDiscountBottomSheet.newInstance(
            NonLoggedInDiscountArgs(data.icon, data.title, data.subtitle, data.buttonText, data.buttonDeeplink)
        ).apply {
            listener = object : NonLoggedInDiscountBottomSheet.DiscountBottomSheetListener {
                override fun onActionClick(deeplink: String) {
                    // Inside apply, this is the bottom sheet, so the outer fragment's context is
                    // named explicitly.
                    DeepLinkHandler.open(this@FragmentHome.requireContext(), deeplink)
                }
                // Closing the sheet needs no action.
                override fun onDismiss() = Unit
            }
        }.show(childFragmentManager)
    }

    /** What a link asks the home tab to open once it shows (the customer inbox link). */
    data class Args(val deeplinkDestination: HomeDeeplinkDestination? = null) : Serializable {
        enum class HomeDeeplinkDestination {
            CUSTOMER_INBOX,
        }

        /**
         * Stored under KEY_ARGS as one Serializable; fromBundle reads the same key.
         */
        fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY_ARGS, this@Args) }

        companion object {
            private const val KEY_ARGS = "keyHomeArgs"

            @Suppress("DEPRECATION")
            fun fromBundle(bundle: Bundle?): Args = bundle?.getSerializable(KEY_ARGS) as? Args ?: Args()
        }
    }

    companion object {
        // The ad network's code in the ad unit paths, as GetDfpBannersRequest names it.
        private const val DFP_NETWORK_CODE = "DFP_NETWORK_CODE"
    }
}
