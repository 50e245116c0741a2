/*
 * Renders HomeSubBannerItem entries of the home list: a matching item gets a HomeSubBannerVH
 * inflated from RES_ID_LAYOUT, which receives the homeBillboardActions callback, and binding
 * forwards both the item and the payloads. The holder reports through that callback with
 * HomeBannerBillboardActions values.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeSubBannerItem
import ro.calmero.android.cleancode.home.presentation.HomeBannerBillboardActions
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeSubBannerVH

class HomeSubBannerAdapterDelegate(private val homeBillboardActions: (HomeBannerBillboardActions) -> Unit) :
    AbsListItemAdapterDelegate<HomeSubBannerItem, DisplayableHomeItem, HomeSubBannerVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): HomeSubBannerVH =
        LayoutInflater.from(parent.context)
            .inflate(HomeSubBannerVH.RES_ID_LAYOUT, parent, false)
            .let { HomeSubBannerVH(it, homeBillboardActions) }

    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean {
        return item is HomeSubBannerItem
    }

    override fun onBindViewHolder(
        item: HomeSubBannerItem,
        viewHolder: HomeSubBannerVH,
        payloads: MutableList<Any>
    ) {
        // Payloads go through so the holder can tell a partial update from a full bind;
        // RecyclerView passes an empty list for a full bind.
        viewHolder.bind(item, payloads)
    }
}
