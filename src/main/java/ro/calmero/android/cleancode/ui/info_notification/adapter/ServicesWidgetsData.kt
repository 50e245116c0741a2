/*
 * Wraps a list of notifications as one row that both product-listing and account lists can hold.
 * The two factories turn server widget notifications into InfoNotificationData tagged with a
 * screen name and drop every entry whose converter returns null.
 */
package ro.calmero.android.cleancode.ui.info_notification.adapter

import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode.account.domain.model.DisplayableAccountItem
import ro.calmero.android.cleancode.ui.info_notification.InfoNotificationData
import ro.calmero.android.cleancode.ui.info_notification.NotificationScreenName
import ro.calmero.android.holders.ServicesWidgetNotification

data class ServicesWidgetsData(
    val servicesWidgets: List<InfoNotificationData>?
) : DisplayableProductListingItem, DisplayableAccountItem {

    companion object {
        fun createUserNotifications(widgetNotification: List<ServicesWidgetNotification>?): ServicesWidgetsData? {
            // Null or empty input gives null rather than a wrapper. A non-empty input whose
            // entries all convert to null still gives a wrapper with an empty list.
            if (widgetNotification.isNullOrEmpty()) return null

            return ServicesWidgetsData(widgetNotification.mapNotNull {
                // The account screen converts with createUserNotification.
                InfoNotificationData.createUserNotification(it, NotificationScreenName.AccountScreen)
            })
        }


        fun createUserWishListNotification(widgetNotification: List<ServicesWidgetNotification>?): ServicesWidgetsData? {
            if (widgetNotification.isNullOrEmpty()) return null

            return ServicesWidgetsData(widgetNotification.mapNotNull {
                // The wishlist converts with create instead of createUserNotification.
                InfoNotificationData.create(it, NotificationScreenName.WishlistScreen)
            })
        }
    }
}
