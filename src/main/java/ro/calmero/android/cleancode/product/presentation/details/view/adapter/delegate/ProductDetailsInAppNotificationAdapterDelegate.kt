/*
 * Draws in-app notifications of the IN_APP_NOTIFICATION type by using InAppNotificationView as the
 * root of the row. The voucher delegate takes the same item class, and
 * notificationTypeProductDetails decides which of the two claims a given item. On each bind the
 * view gets a new listener and then the notification data. Dismissal goes to onDismissFn, while
 * "see details" is handled here by InAppNotificationsController without reaching the caller.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.R
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.presentation.InAppNotificationsController
import ro.calmero.android.cleancode.inappnotification.presentation.view.InAppNotificationView
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.NotificationTypeProductDetails
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemNotification

/**
 * Draws the page's in-app notification (a card of the shop for product pages) with InAppNotificationView: its
 * button opens where the notification leads, its close dismisses it.
 */
class ProductDetailsInAppNotificationAdapterDelegate(
    private val onDismissFn: (InAppNotificationItem) -> Unit
) : AbsListItemAdapterDelegate<ProductDetailsItemNotification, DisplayableProductDetailsItem, RecyclerView.ViewHolder>() {

    /**
     * The inflated layout must have InAppNotificationView as its root, because onBindViewHolder
     * casts itemView to that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_inapp_notification, parent, false)
        ) {}

    /**
     * Both conditions are needed. Matching only the class would also claim voucher notifications,
     * which ProductDetailsNotificationVoucherAdapterDelegate draws.
     */
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean = item is ProductDetailsItemNotification &&
        item.notificationTypeProductDetails == NotificationTypeProductDetails.IN_APP_NOTIFICATION

    override fun onBindViewHolder(item: ProductDetailsItemNotification, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (viewHolder.itemView as InAppNotificationView).run {
            // A new listener is set on every bind, so a recycled view never keeps the callbacks of
            // an earlier item.
            setAppNotificationCardViewListener(object : InAppNotificationView.OnInAppNotificationListener {
                // The view supplies the notification, so the callback gets whatever the view was
                // last bound with.
                override fun onDismissClick(notification: InAppNotificationItem) = onDismissFn(notification)
                override fun onSeeDetailsClick(notification: InAppNotificationItem) {
                    // The view's own context is used to open the target, together with the
                    // notification's refParameter.
                    InAppNotificationsController.open(context, notification, notification.refParameter)
                }
            })
            // item.data is the InAppNotificationItem that the view draws and later passes back to
            // the listener.
            bind(item.data)
        }
    }
}
