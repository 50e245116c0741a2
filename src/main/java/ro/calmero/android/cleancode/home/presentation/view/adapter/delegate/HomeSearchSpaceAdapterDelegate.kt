/*
 * Gives HomeSearchSpaceItem entries of the home list a row inflated from
 * HomeSearchSpaceVH.layResId. The holder takes only the inflated view and nothing is ever bound,
 * so the row's look comes entirely from that layout.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeSearchSpaceItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeSearchSpaceVH

class HomeSearchSpaceAdapterDelegate :
    AbsListItemAdapterDelegate<HomeSearchSpaceItem, DisplayableHomeItem, HomeSearchSpaceVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): HomeSearchSpaceVH =
        LayoutInflater.from(parent.context).inflate(HomeSearchSpaceVH.layResId, parent, false)
            .let { HomeSearchSpaceVH(it) }

    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean = item is HomeSearchSpaceItem

    /**
     * The second and third parameters hold the holder and the payload list despite their names;
     * the empty body means a rebind leaves the row exactly as inflated.
     */
    override fun onBindViewHolder(
        item: HomeSearchSpaceItem,
        items: HomeSearchSpaceVH,
        position: MutableList<Any>
    ) {
        //Nothing to do here
    }
}
