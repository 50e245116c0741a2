/*
 * Provides the buttons row of the home list. Every HomeButtonsItem is claimed here, at any
 * position. The row is inflated from the buttons layout, and the holder binds it with the payloads
 * passed through.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeButtonsItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeButtonsViewHolder
import ro.calmero.android.holders.Banner

/**
 * The button callback and the impression callback both take a Banner and a stat name, the same
 * shape used by the banner delegates, and both go unchanged into each holder.
 */
class HomeButtonsAdapterDelegate(
    private val onButtonSelectedFn: (Banner, pushStatName: String) -> Unit,
    private val onBannerImpressionFn: (Banner, pushStatName: String) -> Unit,
) : AbsListItemAdapterDelegate<HomeButtonsItem, DisplayableHomeItem, HomeButtonsViewHolder>() {
    override fun isForViewType(item: DisplayableHomeItem, items: MutableList<DisplayableHomeItem>, position: Int): Boolean =
        item is HomeButtonsItem

    override fun onCreateViewHolder(parent: ViewGroup): HomeButtonsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_home_buttons, parent, false)
        return HomeButtonsViewHolder(itemView, onButtonSelectedFn, onBannerImpressionFn)
    }

    override fun onBindViewHolder(item: HomeButtonsItem, viewHolder: HomeButtonsViewHolder, payloads: MutableList<Any>) =
        viewHolder.bind(item,payloads)
}
