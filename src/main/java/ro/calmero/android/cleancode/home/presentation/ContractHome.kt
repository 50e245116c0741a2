/*
 * Declares the home screen's contract as two nested interfaces: a View with list, message,
 * navigation and tracking operations, and a Presenter that takes the screen's user events and
 * exposes the home items. The list can reach the View whole through setData or in steps through
 * updateData and updateItemWithPayload, while getItemsData offers the same DisplayableHomeItem
 * type as LiveData.
 */
package ro.calmero.android.cleancode.home.presentation

import android.content.Context

import androidx.lifecycle.LiveData

import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.categories_new.data.model.HorizontalCategoryItem
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.home.util.UpdateOperation
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.remoteconfig.data.model.RemoteConfigNonLoggedInModalInfoData
import ro.calmero.android.data_sdk.innovation.campaign.domain.TriggerData
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.BannerGoto
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.User
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.utils.objects.BaseView
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

interface ContractHome {

    /**
     * Bound to this contract's Presenter through the BaseView type parameter.
     */
    interface View : BaseView<Presenter> {
        fun setData(newData: List<DisplayableHomeItem>)

        /**
         * These are alternatives to setData: updateData takes a list of UpdateOperation entries
         * over DisplayableHomeItem, and updateItemWithPayload names one position by index with a
         * payload that may be null.
         */
        fun updateData(updates: List<UpdateOperation<DisplayableHomeItem>>)
        fun updateItemWithPayload(index: Int, payload: Any?)

        fun showFortuneWheel(trigger: TriggerData)

        fun updateSearchBarPlaceholder(placeholder: String)

        fun showAddToCartMessage(success: Boolean)

        /**
         * position is a String here, as in the banner tracking methods and
         * SubBannerBannerSelected.
         */
        fun openDeeplink(bannerGoto: BannerGoto, position: String)

        fun trackAddProductToCart(trackingData: TrackingData)
        fun trackAddRemoveProductToFavorites(product: Product, isChecked: Boolean)

        fun showCustomerInbox(show: Boolean)
        fun showInboxNotificationBubble(show: Boolean, unreadCount: Int)
        /**
         * unreadStatus is nullable, with the same type as the parameter of openCustomerInbox,
         * whose doc gives the meaning of true, false and null.
         */
        fun startCustomerInboxScreen(
            userId: String,
            loggedIn: Boolean,
            unreadStatus: Boolean?
        )

        fun showCustomerInboxTutorial()
        fun updateAppLogoGenius(shouldShowGenius: Boolean)
        fun showBlackout(blackoutData: BaseResponseEmag)
        fun showNonLoggedInModal(data: RemoteConfigNonLoggedInModalInfoData)
    }

    interface Presenter : RxBasePresenter {
        /**
         * May return null, so callers must handle a missing user id.
         */
        fun getCurrentUserId(): String?

        fun getItemsData(): LiveData<List<DisplayableHomeItem>>

        fun restart()

        fun onCustomerInboxTutorialShown()

        // Coded mock item
        fun feedMockItem(item: MockItem)

        fun dismissNotificationPermissionWidget()

        /**
         * @param unreadStatus
         * false: representing there are no unread messages
         * true: representing there are unread messages
         * NULL: Representing the version of customer inbox presented
         * in the app has no unread messages
         */
        fun openCustomerInbox(unreadStatus: Boolean?)
        /**
         * Takes a nullable User, while the View's showFortuneWheel takes TriggerData instead.
         */
        fun showFortuneWheel(user: User?)

        fun setFavLocation(region: Region, locality: Locality)

        // tracking banner carousel impression
        fun trackBannerImpression(ctx: Context, banner: Banner, position: String)

        // tracking banner carousel clicks
        fun trackBannerClick(ctx: Context, banner: Banner, position: String)

        // When user click on 'add to cart'. Tracking is called
        fun onClickAddToCart(product: Product, trackingData: TrackingData)

        // tracking category nav click
        fun trackCategoryNavClick(category: HorizontalCategoryItem)

        fun dismissAppNotification(appNotificationItem: InAppNotificationItem)
        fun addRecommendationToFavorite(isChecked: Boolean, product: Product, headerReferer: String)
        /**
         * Returns a non-null String even though deeplink may be null.
         */
        fun getCategoryRefererWithParams(deeplink: String?, position: Int): String
        /**
         * Single entry point for every HomeBannerBillboardActions case; because that class is
         * sealed, a when over it can be exhaustive.
         */
        fun homeBillboardActions(homeBannerBillboardActions: HomeBannerBillboardActions)
        fun onErrorFragmentAdded()

        fun refreshAdultConsent(consent: Boolean)
        fun onFlashDealsTimerFinished()
    }
}
