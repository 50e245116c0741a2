/*
 * Adapter delegate for the home list that handles only HomeEmptyHistoryItem rows, inflating
 * item_home_empty_history for them and binding no data.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeEmptyHistoryItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeEmptyHistoryVH

/**
 * The history row of a user who has viewed no product yet: a fixed message, no item data.
 */
class HomeEmptyHistoryAdapterDelegate :
    AbsListItemAdapterDelegate<HomeEmptyHistoryItem, DisplayableHomeItem, HomeEmptyHistoryVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): HomeEmptyHistoryVH =
        HomeEmptyHistoryVH(LayoutInflater.from(parent.context).inflate(R.layout.item_home_empty_history, parent, false))

    /**
     * The delegate manager gives a position to this delegate only when this returns true; the list
     * and position are not consulted, just the item's type.
     */
    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean = item is HomeEmptyHistoryItem

    /**
     * Left empty because the row has no per-item fields to fill; payloads are ignored as well.
     */
    override fun onBindViewHolder(
        item: HomeEmptyHistoryItem,
        viewHolder: HomeEmptyHistoryVH,
        payloads: MutableList<Any>
    ) {
    }
}
