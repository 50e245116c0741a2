/*
 * Supplies loading placeholders for a list adapter. A Delegator built for one content type
 * inflates the placeholder layout that getResIdLayout picks for that type, and the view holder it
 * creates starts a shimmer animation on each bind. The layout is fixed per delegator, because
 * matchesViewType accepts any MockItem whatever its type. getResIdLayout maps exact classes to
 * layout resources: several classes share one layout, and every unlisted class gets the generic
 * parent layout.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import io.supercharge.shimmerlayout.ShimmerLayout
import java.lang.reflect.Type
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.categories_new.presentation.categories.CategoriesItem
import ro.calmero.android.cleancode.home._quickLink.data.response.HomeQuickLinkResponse
import ro.calmero.android.cleancode.home.data.model.HomeAppNotificationItem
import ro.calmero.android.cleancode.home.data.model.HomeBannerItem
import ro.calmero.android.cleancode.home.data.model.HomeBannerRegular
import ro.calmero.android.cleancode.home.data.model.HomeButtonsItem
import ro.calmero.android.cleancode.home.data.model.HomeChangeNotificationStatusItem
import ro.calmero.android.cleancode.home.data.model.HomeDeliveryEstimationLocationItem
import ro.calmero.android.cleancode.home.data.model.HomeEmptyHistoryItem
import ro.calmero.android.cleancode.home.data.model.HomeFlashDealsItem
import ro.calmero.android.cleancode.home.data.model.HomeHorizontalCategoriesItem
import ro.calmero.android.cleancode.home.data.model.HomeStoriesItem
import ro.calmero.android.cleancode.home.data.model.HomeSubBannerItem
import ro.calmero.android.cleancode.home.data.model.HomeVideoItem
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.home.presentation.view.bannerscarousel.BannersCarouselUIModel
import ro.calmero.android.cleancode.orders.domain.HomeOrdersDomainModel
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.voucher.presentation.widget.VouchersWidgetListingItem

class MockItemVH(view: View) : LiveVH<MockItem>(view) {

    /**
     * Open so it can be subclassed. type defaults to Recommendations, so a Delegator made without
     * arguments inflates the recommendation placeholder. type is a java.lang.reflect.Type compared
     * by equality in getResIdLayout, so only the exact class objects listed there select a
     * specific layout.
     */
    open class Delegator(
        val type: Type = Recommendations::class.java,
    ) : VHDelegator<MockItem>() {

        override fun create(parent: ViewGroup): MockItemVH {
            // The layout is resolved on every create call from the constructor's type, not from
            // the item that will be shown.
            val layout = newView(parent, getResIdLayout(type))
            return MockItemVH(layout)
        }

        /**
         * Only the item's class is checked. Neither the MockItem contents nor this delegator's
         * type play any part, so any delegator of this kind claims every MockItem.
         */
        override fun matchesViewType(item: Any): Boolean =
            item is MockItem

    }

    /**
     * Neither data nor payloads is read, so every bind, partial ones included, restarts the
     * shimmer on the view with id parent. If the inflated layout has no such ShimmerLayout, the
     * ?.let skips the call and the bind does nothing.
     */
    override fun bind(data: MockItem, payloads: List<Any>?) {
        itemView.findViewById<ShimmerLayout>(R.id.parent)?.let {
            it.startShimmerAnimation()
        }
    }

    companion object {
        /**
         * Fallback for any type that getResIdLayout does not list.
         */
        private val RES_ID_LAYOUT =
            R.layout.mock_item_parent

        private val RES_ID_LAYOUT_APP_NOTIFICATION =
            R.layout.mock_item_app_notification

        private val RES_ID_LAYOUT_REGULAR_BANNER =
            R.layout.mock_item_regular_banner

        private val RES_ID_LAYOUT_BANNER =
            R.layout.mock_item_banner

        private val RES_ID_LAYOUT_BUTTONS =
            R.layout.mock_item_buttons

        /**
         * Public, like RES_ID_LAYOUT_PRODUCT_LISTING_GRID, so code outside this class can refer to
         * it. Here it serves HomeEmptyHistoryItem, Recommendations and HomeFlashDealsItem.
         */
        val RES_ID_LAYOUT_RECOMMENDATION =
            R.layout.mock_item_recommendation

        private val RES_ID_LAYOUT_SUB_BANNER =
            R.layout.mock_item_sub_banner

        private val RES_ID_LAYOUT_HOME_VIDEO =
            R.layout.mock_item_video_home

        private val RES_ID_LAYOUT_WIDGET_VOUCHER =
            R.layout.mock_item_widget_voucher

        private val RES_ID_LAYOUT_CATEGORIES =
            R.layout.mock_item_categories

        private val RES_ID_LAYOUT_HOME_WIDGETS =
            R.layout.mock_item_home_widgets

        private val RES_ID_LAYOUT_HOME_QR =
            R.layout.mock_item_home_qr_orders

        val RES_ID_LAYOUT_PRODUCT_LISTING_GRID =
            R.layout.mock_item_product_listing_grid

        private val RES_ID_LAYOUT_HORIZONTAL_CATEGORIES =
            R.layout.mock_item_horizontal_categories

        private val RES_ID_LAYOUT_HOME_DELIVERY_ESTIMATION_LOCATION =
            R.layout.mock_item_home_delivery_estimation_location

        private val RES_ID_LAYOUT_HOME_PUSH_NOTIFICATION =
            R.layout.mock_item_home_push_notification

        // Placeholder layout shown while the item of the given type is loading
        fun getResIdLayout(type: Type): Int {
            // when compares type with each class by equality, so a subclass of a listed class is
            // not matched and falls to else. For example, HomeFlashDealsItem::class.java returns
            // RES_ID_LAYOUT_RECOMMENDATION, while String::class.java returns RES_ID_LAYOUT.
            return when(type){
                HomeBannerRegular::class.java -> RES_ID_LAYOUT_REGULAR_BANNER
                HomeBannerItem::class.java -> RES_ID_LAYOUT_BANNER
                // Shares the banner placeholder with HomeBannerItem.
                BannersCarouselUIModel::class.java -> RES_ID_LAYOUT_BANNER
                HomeAppNotificationItem::class.java -> RES_ID_LAYOUT_APP_NOTIFICATION
                HomeButtonsItem::class.java -> RES_ID_LAYOUT_BUTTONS
                HomeEmptyHistoryItem::class.java -> RES_ID_LAYOUT_RECOMMENDATION
                Recommendations::class.java -> RES_ID_LAYOUT_RECOMMENDATION
                HomeSubBannerItem::class.java -> RES_ID_LAYOUT_SUB_BANNER
                HomeVideoItem::class.java -> RES_ID_LAYOUT_HOME_VIDEO
                CategoriesItem::class.java -> RES_ID_LAYOUT_CATEGORIES
                HomeFlashDealsItem::class.java -> RES_ID_LAYOUT_RECOMMENDATION
                VouchersWidgetListingItem::class.java -> RES_ID_LAYOUT_WIDGET_VOUCHER
                HomeHorizontalCategoriesItem::class.java -> RES_ID_LAYOUT_HORIZONTAL_CATEGORIES
                HomeStoriesItem::class.java -> RES_ID_LAYOUT_HOME_WIDGETS
                HomeOrdersDomainModel::class.java -> RES_ID_LAYOUT_HOME_QR
                HomeDeliveryEstimationLocationItem::class.java -> RES_ID_LAYOUT_HOME_DELIVERY_ESTIMATION_LOCATION
                // Shares the delivery estimation placeholder with
                // HomeDeliveryEstimationLocationItem.
                HomeQuickLinkResponse::class.java -> RES_ID_LAYOUT_HOME_DELIVERY_ESTIMATION_LOCATION
                HomeChangeNotificationStatusItem::class.java -> RES_ID_LAYOUT_HOME_PUSH_NOTIFICATION
                else -> RES_ID_LAYOUT
            }
        }
    }
}
