/*
 * Renders in-app notification cards inside the product listing and is picked for any item that is
 * an InAppNotificationItem. The delegate inflates the notification layout, whose root view must be
 * an InAppNotificationView. Each bind wires the card's dismiss and see-details clicks through to
 * the AppNotificationListener given at construction, then fills the card with the item.
 */
package ro.calmero.android.adapters.product.listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates2.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.presentation.view.InAppNotificationView

class AppNotificationsAdapterDelegate(
    private val appNotificationListener: AppNotificationListener
) :
    AbsListItemAdapterDelegate<InAppNotificationItem, DisplayableProductListingItem, AppNotificationsAdapterDelegate.NotificationViewHolder>() {

    override fun isForViewType(item: DisplayableProductListingItem, items: List<DisplayableProductListingItem>, position: Int): Boolean {
        return item is InAppNotificationItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): NotificationViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_listing_inapp_notification, parent, false)
        return NotificationViewHolder(v, appNotificationListener)
    }

    override fun onBindViewHolder(item: InAppNotificationItem, viewHolder: NotificationViewHolder) {
        viewHolder.bind(item)
    }

    class NotificationViewHolder(itemView: View, private val appNotificationListener: AppNotificationListener) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast throws ClassCastException if the root of item_listing_inapp_notification is not
         * an InAppNotificationView.
         */
        private val appNotificationCardView: InAppNotificationView = itemView as InAppNotificationView

        fun bind(appNotificationItem: InAppNotificationItem) {
            appNotificationCardView.apply {
                // A new listener is set on every bind and replaces the one from the holder's
                // previous item. It forwards whichever notification the card reports, not the item
                // captured here.
                setAppNotificationCardViewListener(object : InAppNotificationView.OnInAppNotificationListener {
                    override fun onDismissClick(notification: InAppNotificationItem) {
                        appNotificationListener.onDismiss(notification)
                    }

                    override fun onSeeDetailsClick(notification: InAppNotificationItem) {
                        appNotificationListener.seeDetails(notification)
                    }
                })
                // Inside apply the closest receiver is the card view, so this calls the view's
                // bind rather than the holder's own bind, which would recurse.
                bind(appNotificationItem)
            }
        }
    }

    /**
     * ProductListingAdapter passes its presenter as this listener.
     */
    interface AppNotificationListener {
        fun onDismiss(appNotificationItem: InAppNotificationItem)

        fun seeDetails(appNotificationItem: InAppNotificationItem)
    }
}
