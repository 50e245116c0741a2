/*
 * Wraps an in-app notification with the notification type and the display flags its row needs.
 */
package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem

/**
 * A notification row of the product page: a voucher, the Genius deals campaign or another in-app notification.
 */
class ProductDetailsItemNotification private constructor(
    val data: InAppNotificationItem,
    val notificationTypeProductDetails: NotificationTypeProductDetails,
    val isVoucher: Boolean,
    override val SORT_ID: String,
    val unfairPriceEnabled: Boolean,
    val isPdWalletRedesignEnabled: Boolean
) : DisplayableProductDetailsItem {

    companion object {
        /**
         * A null notification gives null. The defaults make a plain row keyed "notification", with
         * isVoucher and both flags false. Callers pass another identifier to place the row
         * elsewhere in the page's order.
         */
        fun create(
            item: InAppNotificationItem?,
            type: NotificationTypeProductDetails,
            isVoucher: Boolean = false,
            identifier: String = "notification",
            unfairPriceEnabled: Boolean = false,
            isPdWalletRedesignEnabled: Boolean = false
        ): ProductDetailsItemNotification? =
            item?.let { ProductDetailsItemNotification(it, type, isVoucher, identifier, unfairPriceEnabled, isPdWalletRedesignEnabled) }
    }
}
