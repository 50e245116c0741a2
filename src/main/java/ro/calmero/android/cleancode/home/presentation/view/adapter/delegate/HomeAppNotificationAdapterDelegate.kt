/*
 * Plugs in-app notification rows into the home list's adapter delegates: isForViewType claims only
 * HomeAppNotificationItem entries, onCreateViewHolder inflates the row and gives each holder the
 * shared listener, and onBindViewHolder passes the item on to the holder.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeAppNotificationItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeAppNotificationViewHolder
import ro.calmero.android.cleancode.inappnotification.presentation.view.InAppNotificationView

internal class HomeAppNotificationAdapterDelegate(
    private val appNotificationListener: InAppNotificationView.OnInAppNotificationListener
) : AbsListItemAdapterDelegate<HomeAppNotificationItem, DisplayableHomeItem, HomeAppNotificationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): HomeAppNotificationViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.item_home_inapp_notification, parent, false).run {
            // Every holder made here gets the one listener given to the constructor, so clicks
            // from all rows reach the same object.
            HomeAppNotificationViewHolder(this, appNotificationListener)
        }

    override fun onBindViewHolder(item: HomeAppNotificationItem, viewHolder: HomeAppNotificationViewHolder, payloads: List<Any>) {
        // Payloads are ignored, so a partial update rebinds the whole row.
        viewHolder.bind(item)
    }

    override fun isForViewType(item: DisplayableHomeItem, items: MutableList<DisplayableHomeItem>, position: Int): Boolean =
        item is HomeAppNotificationItem

}
