/*
 * Binds a home item by treating the row's root view as an InAppNotificationView, setting the
 * listener first and then filling it from the item's notification.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.cleancode.home.data.model.HomeAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.presentation.view.InAppNotificationView

internal class HomeAppNotificationViewHolder(
    itemView: View,
    private val appNotificationListener: InAppNotificationView.OnInAppNotificationListener
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: HomeAppNotificationItem) {
        (itemView as? InAppNotificationView)?.run {
            setAppNotificationCardViewListener(appNotificationListener)
            bind(item.appNotification)
        }
    }
}
