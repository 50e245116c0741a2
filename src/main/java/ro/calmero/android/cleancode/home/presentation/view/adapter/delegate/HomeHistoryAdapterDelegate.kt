/*
 * Renders home history entries in a delegated RecyclerView adapter. It claims only HomeHistoryItem
 * instances. Each new view holder receives the shared action callback and tracking listener, so
 * every history row reports through the same two objects.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeHistoryItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeHistoryViewHolder
import ro.calmero.android.cleancode.recommendations.presentation.tracking.HorizontalWidgetTrackingListener
import ro.calmero.android.holders.Product

class HomeHistoryAdapterDelegate(
    private val onHistoryActionsListener: (Product, String?) -> Unit,
    private val historyTrackingListener: HorizontalWidgetTrackingListener,
) : AbsListItemAdapterDelegate<HomeHistoryItem, DisplayableHomeItem, HomeHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): HomeHistoryViewHolder {
        // The row is inflated with attachToRoot false because the RecyclerView attaches the view
        // holder's view itself.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_history, parent, false)
            .let { HomeHistoryViewHolder(it, onHistoryActionsListener, historyTrackingListener) }
    }

    override fun onBindViewHolder(
        item: HomeHistoryItem,
        viewHolder: HomeHistoryViewHolder,
        payloads: List<Any>

    ) {
        // Payloads pass through unchanged, so deciding between a full rebind on an empty list and
        // a partial update is left to the view holder.
        viewHolder.bind(item, payloads)
    }

    override fun isForViewType(
        item: DisplayableHomeItem,
        items: List<DisplayableHomeItem>,
        position: Int
    ): Boolean {
        // Only the item's type is checked; the position and the other items are ignored.
        return item is HomeHistoryItem
    }
}
