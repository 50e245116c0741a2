/*
 * Provides the full-width banner shown when a banner item is first in the home list. It inflates
 * the layout named by the holder and passes the selection, impression and optional dominant-color
 * callbacks into it. Binding, including payloads, is left to the holder.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeBannerItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeBannerFullWidthBigVH
import ro.calmero.android.holders.Banner

class HomeBannerFullAdapterDelegate(
    private val onBannerSelectedFn: (Banner, pushStatName: String) -> Unit,
    private val onBannerImpressionFn: (Banner, pushStatName: String) -> Unit,
    private val onDominantColorReadyFn: ((Boolean) -> Unit)? = null,
) : AbsListItemAdapterDelegate<HomeBannerItem, DisplayableHomeItem, HomeBannerFullWidthBigVH>() {
    /**
     * Matches only position 0, the mirror of the position != 0 check in HomeBannerAdapterDelegate.
     * Moving a banner away from the top therefore switches it to the compact layout.
     */
    override fun isForViewType(item: DisplayableHomeItem, items: MutableList<DisplayableHomeItem>, position: Int): Boolean =
        item is HomeBannerItem && position == 0

    override fun onCreateViewHolder(parent: ViewGroup): HomeBannerFullWidthBigVH {
        val itemView = LayoutInflater.from(parent.context).inflate(HomeBannerFullWidthBigVH.layoutResId, parent, false)
        return HomeBannerFullWidthBigVH(itemView, onBannerSelectedFn, onBannerImpressionFn, onDominantColorReadyFn)
    }

    override fun onBindViewHolder(item: HomeBannerItem, viewHolder: HomeBannerFullWidthBigVH, payloads: MutableList<Any>) =
        viewHolder.bind(item,payloads)
}
