/*
 * Renders HomeVideoItem entries of the home list as HomeVideoVH rows inflated from
 * HomeVideoVH.layout. It takes a HomeBannerBillboardActions callback, hands it to each holder at
 * creation, and on bind forwards both the item and the payloads.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeVideoItem
import ro.calmero.android.cleancode.home.presentation.HomeBannerBillboardActions
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeVideoVH

class HomeVideoAdapterDelegate(
    private val homeBillboardActions: (HomeBannerBillboardActions) -> Unit
) : AbsListItemAdapterDelegate<HomeVideoItem, DisplayableHomeItem, HomeVideoVH>() {

    /**
     * attachToRoot is false so the RecyclerView attaches the view; the parent only lends layout
     * params.
     */
    override fun onCreateViewHolder(parent: ViewGroup): HomeVideoVH =
        LayoutInflater.from(parent.context)
            .inflate(HomeVideoVH.layout, parent, false)
            .let { HomeVideoVH(it, homeBillboardActions) }

    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean = item is HomeVideoItem

    override fun onBindViewHolder(
        item: HomeVideoItem,
        viewHolder: HomeVideoVH,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item, payloads)
    }
}
