/*
 * Provides the compact banner row of the home list. It takes banner items at every position except
 * the first, inflates the banner layout and passes the selection and impression callbacks into
 * each holder it creates. Binding, including payloads, is left to the holder.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeBannerItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeBannerViewHolder
import ro.calmero.android.holders.Banner

class HomeBannerAdapterDelegate(
    private val onBannerSelectedFn: (Banner, pushStatName: String) -> Unit,
    private val onBannerImpressionFn: (Banner, pushStatName: String) -> Unit,
) : AbsListItemAdapterDelegate<HomeBannerItem, DisplayableHomeItem, HomeBannerViewHolder>() {
    /**
     * This position test splits banners with HomeBannerFullAdapterDelegate, which takes only
     * position 0. A banner item therefore never matches both delegates: a banner at index 0 goes
     * there, and the same banner at index 2 comes here.
     */
    override fun isForViewType(item: DisplayableHomeItem, items: MutableList<DisplayableHomeItem>, position: Int): Boolean =
        item is HomeBannerItem && position != 0

    override fun onCreateViewHolder(parent: ViewGroup): HomeBannerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false)
        return HomeBannerViewHolder(itemView, onBannerSelectedFn, onBannerImpressionFn)
    }

    override fun onBindViewHolder(
        item: HomeBannerItem,
        viewHolder: HomeBannerViewHolder,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item,payloads)
}
