/*
 * Drives a RecyclerView home feed of DisplayableHomeItem rows through the AdapterDelegates
 * library, where each row kind is drawn by its own delegate registered under an integer view type.
 * The constructor's callbacks are not kept as fields; the init block hands them to the delegates,
 * which call them on user taps, impressions and timer events. The init block must run first,
 * because it ends by installing an empty mutable list that every later cast to MutableList relies
 * on. After that, setData swaps the whole list through a DiffUtil diff, while addItem, updateItem
 * and removeItem change one position and send the matching RecyclerView notification. Banner
 * carousel holders scroll automatically only while they are attached to the window.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import ro.calmero.android.cleancode.categories_new.data.model.HorizontalCategoryItem
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.categories_new.presentation.categories.CategoriesAdapterDelegate
import ro.calmero.android.cleancode.categories_new.presentation.categories.CategoriesItem
import ro.calmero.android.cleancode.home._quickLink.data.response.HomeQuickLinkResponse
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeAppNotificationItem
import ro.calmero.android.cleancode.home.data.model.HomeBannerItem
import ro.calmero.android.cleancode.home.data.model.HomeButtonsItem
import ro.calmero.android.cleancode.home.data.model.HomeBuyAgainItem
import ro.calmero.android.cleancode.home.data.model.HomeChangeNotificationStatusItem
import ro.calmero.android.cleancode.home.data.model.HomeDeliveryEstimationLocationItem
import ro.calmero.android.cleancode.home.data.model.HomeEmptyHistoryItem
import ro.calmero.android.cleancode.home.data.model.HomeFlashDealsItem
import ro.calmero.android.cleancode.home.data.model.HomeHorizontalCategoriesItem
import ro.calmero.android.cleancode.home.data.model.HomeStoriesItem
import ro.calmero.android.cleancode.home.data.model.HomeSubBannerItem
import ro.calmero.android.cleancode.home.data.model.HomeVideoItem
import ro.calmero.android.cleancode.home.data.model.PersonalizedBenefitsBannerItem
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidget
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidgetType
import ro.calmero.android.cleancode.home.presentation.HomeBannerBillboardActions
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeBannerAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeBannerFullAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeButtonsAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeChangeNotificationStatusAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeDeliveryEstimationLocationAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeEmptyHistoryAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeHorizontalAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeInteractionWidgetAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeQrOrdersAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeQuickLinkAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeSearchSpaceAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeStoriesAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeSubBannerAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.HomeVideoAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.LegalDisclaimerAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.MockItemAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.bannerscarousel.BannersCarouselLegacyAdapterDelegate
import ro.calmero.android.cleancode.home.presentation.view.bannerscarousel.BannersCarouselUIModel
import ro.calmero.android.cleancode.home.presentation.view.bannerscarousel.BannersCarouselVH
import ro.calmero.android.cleancode.inappnotification.v2.AppNotificationListener
import ro.calmero.android.cleancode.orders.domain.HomeOrdersDomainModel
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.delegate.RecommendationsFlashDealsAdapterDelegate
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.delegate.RecommendationsFullAdapterDelegate
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.delegate.RecommendationsNewListAdapterDelegate
import ro.calmero.android.cleancode.stories.uimodels.StoryListingUiModel
import ro.calmero.android.cleancode.voucher.domain.model.WidgetVoucher
import ro.calmero.android.cleancode.voucher.presentation.widget.VouchersWidgetAdapterDelegate
import ro.calmero.android.cleancode.voucher.presentation.widget.VouchersWidgetListingItem
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * The constructor parameters are plain parameters, not properties, so they exist only inside init,
 * where each one is captured by one or more delegates. Parameters that default to null are passed
 * to their delegates unchanged, so those delegates receive a nullable callback.
 */
class HomeContentAdapter(
    onBannerSelectedFn: (banner: Banner, homeId: String) -> Unit,
    onBannerImpressionFn: (banner: Banner, homeId: String) -> Unit,
    homeBillboardActions: (HomeBannerBillboardActions) -> Unit,
    onCategoryClickedFn: (category: CategoryNew) -> Unit,
    appNotificationListener: AppNotificationListener,
    flashDealsTimerListener: FlashDealsTimerView.TimerListener,
    productRecommendationListener: ProductRecommendationListener,
    onRecommendationsViewMoreClickFn: (subCategory: SubCategory?, trackingData: TrackingData) -> Unit,
    onFlashDealsViewMoreClickFn: (id: String, trackingData: TrackingData) -> Unit,
    onClickVoucherFn: (voucher: WidgetVoucher, adapterPos: Int) -> Unit,
    trackingListener: RecommendationTrackingListener? = null,
    onDominantColorReadyFn: (Boolean) -> Unit,
    onClickViewAllCategoriesFn: (() -> Unit)? = null,
    onHorizontalCategoryClickedFn: (item: HorizontalCategoryItem, adapterPos: Int) -> Unit,
    onStoriesClickFn: (story: StoryListingUiModel.StoryUiModel, adapterPos: Int) -> Unit,
    onQrOrderClickFn: ((HomeOrdersDomainModel) -> Unit)? = null,
    onClickDeliveryEstimationLocation: () -> Unit,
    onInteractionWidgetClickFn: (homeWidgetType: HomeInteractionWidgetType) -> Unit,
    onQuickLinkClickFn: ((message: String, linkType: Int) -> Unit)? = null,
    onDismissNotificationInfoClick: (() -> Unit)? = null,
    onPushNotificationStatusUpdateFn: (() -> Unit)? = null,
    onPersonalizedBannerClick:  ((personalizedBenefitsBannerItem: PersonalizedBenefitsBannerItem, adapterPos: Int) -> Unit)? = null,
    onPersBannerImpressionFn: ((banner: PersonalizedBenefitsBannerItem, homeId: String) -> Unit)? = null,
) : ListDelegationAdapter<List<DisplayableHomeItem>>() {

    // View-type ids used as keys in delegatesManager. Each value must be unique, since adding a
    // second delegate under an id that is already registered is rejected by the library. Every
    // constant here is registered exactly once in init. The numbers carry no order and only need
    // to stay distinct.
    companion object {
        const val VIEW_TYPE_BUTTONS = 1
        const val VIEW_TYPE_CATEGORIES = 2
        const val VIEW_TYPE_FLASH_DEALS = 4
        const val VIEW_TYPE_MOCK_ITEM_RECOMMENDATIONS = 21
        const val ITEM_VIEW_TYPE_RECOMMENDATION_NEW_LIST = 1005
        const val VIEW_TYPE_HISTORY = 8
        const val VIEW_TYPE_BANNER = 9
        const val VIEW_TYPE_MOCK_ITEM_APP_NOTIF = 20
        const val VIEW_TYPE_MOCK_ITEM_BANNER = 26
        const val VIEW_TYPE_SUB_BANNER = 11
        const val VIEW_TYPE_VIDEO = 12
        const val VIEW_TYPE_BANNER_FULL = 13
        const val VIEW_TYPE_SEARCH_SPACE = 101
        const val VIEW_TYPE_VOUCHERS_WIDGET = 15
        const val VIEW_TYPE_MOCK_ITEM_BUTTONS = 17
        const val VIEW_TYPE_MOCK_ITEM_SUB_BANNER = 18
        const val VIEW_TYPE_MOCK_ITEM_VIDEO = 19
        const val VIEW_TYPE_MOCK_ITEM_CATEGORIES = 27
        const val VIEW_TYPE_MOCK_ITEM_HISTORY = 22
        const val VIEW_TYPE_MOCK_ITEM_BUY_AGAIN = 23
        const val VIEW_TYPE_MOCK_ITEM_FLASH_DEALS = 24
        const val VIEW_TYPE_MOCK_ITEM_VOUCHERS_WIDGET = 25
        const val VIEW_TYPE_HORIZONTAL_CATEGORIES = 32
        const val VIEW_TYPE_MOCK_ITEM_HORIZONTAL_CATEGORIES = 1003
        const val VIEW_TYPE_MOCK_ITEM_STORIES = 29
        const val VIEW_TYPE_STORIES = 1001
        const val VIEW_TYPE_INTERACTION_WIDGET = 33
        const val VIEW_TYPE_MOCK_INTERACTION_WIDGET = 103
        const val VIEW_TYPE_LEGAL_DISCLAIMER = 1000;
        const val VIEW_TYPE_ORDERS_QR_CODE = 1002
        const val VIEW_TYPE_MOCK_ITEM_ORDERS_QR = 31
        const val VIEW_TYPE_ITEM_DELIVERY_ESTIMATION_LOCATION = 1004
        const val VIEW_TYPE_MOCK_DELIVERY_ESTIMATION_LOCATION = 102
        const val VIEW_TYPE_MOCK_QUICK_LINK = 104
        const val ITEM_VIEW_QUICK_LINK = 1006
        const val VIEW_TYPE_BANNERS_CAROUSEL = 1007
        const val VIEW_TYPE_MOCK_ITEM_BANNERS_CAROUSEL = 105
        const val VIEW_TYPE_PUSH_NOTIFICATION = 1008
        const val VIEW_TYPE_MOCK_ITEM_PUSH_NOTIFICATION = 106
        const val ITEM_VIEW_TYPE_RECOMMENDATION_FULL = 1009
    }

    // Registers one delegate per view type and then installs the backing list. Before the list is
    // set, no other method of this class can work.
    init {
        // The banner selection callback is reused as the button callback, so a tap on a button row
        // and a tap on a banner reach the same handler.
        delegatesManager.addDelegate(
            VIEW_TYPE_BUTTONS, HomeButtonsAdapterDelegate(
                onButtonSelectedFn = onBannerSelectedFn,
                onBannerImpressionFn = onBannerImpressionFn,
            )
        )
        // Flash deals get the timer listener, which is told when a countdown completes, and a
        // separate view-more handler keyed by id. The other recommendation delegates receive
        // neither of these.
        delegatesManager.addDelegate(
            VIEW_TYPE_FLASH_DEALS,
            RecommendationsFlashDealsAdapterDelegate(
                productRecommendationListener = productRecommendationListener,
                onRecommendationsViewMoreClickFn = onRecommendationsViewMoreClickFn,
                trackingListener = trackingListener,
                onFlashDealsCompletedListener = flashDealsTimerListener,
                onFlashDealsVieMoreListener = onFlashDealsViewMoreClickFn,
            )
        )
        // The new-list and full recommendation delegates take the same three listeners, and
        // trackingListener may be null for both when the caller passes none.
        delegatesManager.addDelegate(
            ITEM_VIEW_TYPE_RECOMMENDATION_NEW_LIST,
            RecommendationsNewListAdapterDelegate(
                productRecommendationListener = productRecommendationListener,
                onRecommendationsViewMoreClickFn = onRecommendationsViewMoreClickFn,
                trackingListener = trackingListener,
            )
        )
        delegatesManager.addDelegate(
            ITEM_VIEW_TYPE_RECOMMENDATION_FULL,
            RecommendationsFullAdapterDelegate(
                productRecommendationListener = productRecommendationListener,
                onRecommendationsViewMoreClickFn = onRecommendationsViewMoreClickFn,
                trackingListener = trackingListener,
            )
        )
        // The history row takes no callbacks, so it reports nothing back to the caller.
        delegatesManager.addDelegate(
            VIEW_TYPE_HISTORY,
            HomeEmptyHistoryAdapterDelegate()
        )
        // Plain banners report selection and impression with the same pair of callbacks as the
        // buttons, full banner and carousel rows.
        delegatesManager.addDelegate(
            VIEW_TYPE_BANNER, HomeBannerAdapterDelegate(
                onBannerSelectedFn = onBannerSelectedFn,
                onBannerImpressionFn = onBannerImpressionFn,
            )
        )
        // Sub-banner and video rows send everything through the single homeBillboardActions
        // callback, which receives a HomeBannerBillboardActions value.
        delegatesManager.addDelegate(
            VIEW_TYPE_SUB_BANNER, HomeSubBannerAdapterDelegate(homeBillboardActions)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_VIDEO, HomeVideoAdapterDelegate(homeBillboardActions)
        )
        // The full banner also gets onDominantColorReadyFn, which the carousel shares, so either
        // row type can trigger it.
        delegatesManager.addDelegate(
            VIEW_TYPE_BANNER_FULL, HomeBannerFullAdapterDelegate(
                onBannerSelectedFn = onBannerSelectedFn,
                onBannerImpressionFn = onBannerImpressionFn,
                onDominantColorReadyFn = onDominantColorReadyFn,
            )
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_SEARCH_SPACE, HomeSearchSpaceAdapterDelegate()
        )
        // The adapter position is worked out when the click happens, as the index of the first
        // VouchersWidgetListingItem in the current items. For example, with items [banner,
        // buttons, vouchers] the callback receives 2. If the list holds no such item, it receives
        // -1, and with two voucher rows it always gets the first one's index.
        delegatesManager.addDelegate(
            VIEW_TYPE_VOUCHERS_WIDGET,
            VouchersWidgetAdapterDelegate { voucher ->
                onClickVoucherFn(voucher, items.indexOfFirst { it is VouchersWidgetListingItem })
            }
        )
        // useForHomeScreen is set to true for this list. onViewAllClicked stays null unless the
        // caller supplied a view-all handler.
        delegatesManager.addDelegate(
            VIEW_TYPE_CATEGORIES,
            CategoriesAdapterDelegate(
                onCategoryClickedFn,
                useForHomeScreen = true,
                onViewAllClicked = onClickViewAllCategoriesFn
            )
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_HORIZONTAL_CATEGORIES,
            HomeHorizontalAdapterDelegate(onHorizontalCategoryClickedFn)
        )
        // Interaction widget clicks are reported only as a HomeInteractionWidgetType, not with a
        // position.
        delegatesManager.addDelegate(
            VIEW_TYPE_INTERACTION_WIDGET,
            HomeInteractionWidgetAdapterDelegate(onInteractionWidgetClickFn)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_LEGAL_DISCLAIMER,
            LegalDisclaimerAdapterDelegate()
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_STORIES,
            HomeStoriesAdapterDelegate(onStoriesClickFn)
        )
        // onQrOrderClickFn may be null, and it is handed to the delegate as it is.
        delegatesManager.addDelegate(
            VIEW_TYPE_ORDERS_QR_CODE,
            HomeQrOrdersAdapterDelegate(onQrOrderClickFn)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_ITEM_DELIVERY_ESTIMATION_LOCATION,
            HomeDeliveryEstimationLocationAdapterDelegate(
                onClickDeliveryEstimationLocation
            )
        )
        // onQuickLinkClickFn may be null and receives a message string plus an integer link type.
        delegatesManager.addDelegate(
            ITEM_VIEW_QUICK_LINK,
            HomeQuickLinkAdapterDelegate(onQuickLinkClickFn)
        )
        // The carousel is the only delegate given the personalized-banner callbacks. Both of those
        // may be null, while its plain banner callbacks are always present.
        delegatesManager.addDelegate(
            VIEW_TYPE_BANNERS_CAROUSEL,
            BannersCarouselLegacyAdapterDelegate(
                onBannerSelectedFn = onBannerSelectedFn,
                onBannerImpressionFn = onBannerImpressionFn,
                onDominantColorReadyFn = onDominantColorReadyFn,
                onPersonalizedBannerClick = onPersonalizedBannerClick,
                onPersBannerImpressionFn = onPersBannerImpressionFn,
            )
        )
        // Both notification-status callbacks are optional and are passed in the order dismiss,
        // then status update.
        delegatesManager.addDelegate(
            VIEW_TYPE_PUSH_NOTIFICATION,
            HomeChangeNotificationStatusAdapterDelegate(
                onDismissNotificationInfoClick,
                onPushNotificationStatusUpdateFn,
            )
        )

        // MOCK Adapter delegates
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_BANNER,
            MockItemAdapterDelegate(HomeBannerItem::class.java)
        )
        // Each mock view type is paired with one item class, passed as a Java Class object, so
        // every class listed here maps to its own mock view type.
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_BANNERS_CAROUSEL,
            MockItemAdapterDelegate(BannersCarouselUIModel::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_CATEGORIES,
            MockItemAdapterDelegate(CategoriesItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_BUTTONS,
            MockItemAdapterDelegate(HomeButtonsItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_SUB_BANNER,
            MockItemAdapterDelegate(HomeSubBannerItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_VIDEO,
            MockItemAdapterDelegate(HomeVideoItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_APP_NOTIF,
            MockItemAdapterDelegate(HomeAppNotificationItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_PUSH_NOTIFICATION,
            MockItemAdapterDelegate(HomeChangeNotificationStatusItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_RECOMMENDATIONS,
            MockItemAdapterDelegate(Recommendations::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_HISTORY,
            MockItemAdapterDelegate(HomeEmptyHistoryItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_BUY_AGAIN,
            MockItemAdapterDelegate(HomeBuyAgainItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_FLASH_DEALS,
            MockItemAdapterDelegate(HomeFlashDealsItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_VOUCHERS_WIDGET,
            MockItemAdapterDelegate(VouchersWidgetListingItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_HORIZONTAL_CATEGORIES,
            MockItemAdapterDelegate(HomeHorizontalCategoriesItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_STORIES,
            MockItemAdapterDelegate(HomeStoriesItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_ITEM_ORDERS_QR,
            MockItemAdapterDelegate(HomeOrdersDomainModel::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_DELIVERY_ESTIMATION_LOCATION,
            MockItemAdapterDelegate(HomeDeliveryEstimationLocationItem::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_INTERACTION_WIDGET,
            MockItemAdapterDelegate(HomeInteractionWidget::class.java)
        )
        delegatesManager.addDelegate(
            VIEW_TYPE_MOCK_QUICK_LINK,
            MockItemAdapterDelegate(HomeQuickLinkResponse::class.java)
        )
        // Assigned through the ListDelegationAdapter setter. Because this is a mutable list, the
        // later casts to MutableList in setData, addItem, updateItem and removeItem succeed, and
        // the first setData diffs against an empty list, so every new item arrives as an insert.
        items = mutableListOf<DisplayableHomeItem>()
    }

    /**
     * Replaces current items with the given ones using DiffUtil.
     */
    fun setData(newItems: List<DisplayableHomeItem>) {
        // The diff is computed synchronously on the calling thread against the current list,
        // before that list is changed.
        val diffCallback = HomeDiffCallback(items, newItems)
        // Inside run, this refers to the DiffResult, which is why the dispatch below has to name
        // the adapter with a qualified this.
        DiffUtil.calculateDiff(diffCallback).run {
            (items as MutableList).apply {
                // The backing list is refilled in place rather than replaced, so the list object
                // installed in init remains the one the adapter reads.
                clear()
                addAll(newItems)
            }
            // Dispatching only after the list already holds newItems means any rebind that the
            // notifications trigger reads the new content at the reported positions.
            dispatchUpdatesTo(this@HomeContentAdapter)
        }
    }

    /**
     * Add a new item to current Home items
     * @param position position to add the new item to
     * @param item new item to displayed using the adapter
     */
    fun addItem(position: Int? = null, item: DisplayableHomeItem) {
        // A null position appends the item. With three items, the item is inserted at index 3 and
        // notifyItemInserted(3) is sent. The position must lie in 0..items.size, since
        // MutableList.add throws for an index outside that range.
        val place = position ?: items.size
        (items as MutableList).add(place, item)
        // A single-item insert notification, so rows after the insert point shift down by one
        // without being rebound.
        notifyItemInserted(place)
    }

    /**
     * Update an item of current Home items
     * @param position position of the item to update
     * @param item new item to displayed using the adapter
     */
    fun updateItem(position: Int, item: DisplayableHomeItem, payload: Payload? = null) {
        // A position outside the list is silently ignored, with no change and no notification. For
        // an empty list, every position is ignored.
        if (position >= 0 && position < items.size) {
            (items as MutableList).set(position, item)
            // A null payload asks for a full rebind of the row. A Payload value is delivered to
            // the delegate's bind call in its payload list, so the delegate can update only part
            // of the row.
            notifyItemChanged(position, payload)
        }
    }

    /**
     * Remove an item from current Home items
     * @param position position to be removed
     */
    fun removeItem(position: Int) {
        // The same bounds guard as updateItem applies, so removing from an empty list or at an
        // invalid index does nothing.
        if (position >= 0 && position < items.size) {
            (items as MutableList).removeAt(position)
            // Rows after the removed position move up by one, so positions the caller held for
            // later rows are now one lower.
            notifyItemRemoved(position)
        }
    }

    // Markers passed as notifyItemChanged payloads by updateItem. How each value is handled is
    // decided by the delegate that binds the row.
    enum class Payload {
        IN_VIEW_PORT,
        // Used for forcing the view to be updated
        FORCE_UPDATE,
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Calling super first lets the library forward the attach event to the delegate that owns
        // this holder before the carousel-specific step.
        super.onViewAttachedToWindow(holder)

        // Auto-scroll runs only while a carousel holder is on the window, so it starts again each
        // time the holder is attached, including after recycling.
        if(holder is BannersCarouselVH) {
            holder.startAutoScroll()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Calling super first forwards the detach event to the owning delegate before auto-scroll
        // is stopped.
        super.onViewDetachedFromWindow(holder)

        // Stopping here pairs with the start on attach, so a carousel that is scrolled off screen
        // or recycled does not keep scrolling.
        if(holder is BannersCarouselVH) {
            holder.stopAutoScroll()
        }
    }
}
