/*
 * Renders the HomeQuickLinksItem band of the home list: a match in isForViewType leads to a
 * HomeQuickLinkVH built on an ItemHomeQuickLinkBandBinding, and binding passes the whole item to
 * it. The optional onLinkClick, taking a String and an Int, defaults to null and is handed to
 * every holder unchanged.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeQuickLinksItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeQuickLinkVH
import ro.calmero.android.databinding.ItemHomeQuickLinkBandBinding

class HomeQuickLinkAdapterDelegate(private val onLinkClick: ((String, Int) -> Unit)? = null) :
    AbsListItemAdapterDelegate<HomeQuickLinksItem, DisplayableHomeItem, HomeQuickLinkVH>() {

    /**
     * Type check only; any other DisplayableHomeItem subtype is left to the other delegates.
     */
    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean =
        item is HomeQuickLinksItem

    override fun onCreateViewHolder(parent: ViewGroup): HomeQuickLinkVH =
        HomeQuickLinkVH(
            ItemHomeQuickLinkBandBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onLinkClick
        )

    override fun onBindViewHolder(
        item: HomeQuickLinksItem,
        vh: HomeQuickLinkVH,
        payloads: MutableList<Any>
    ) {
        vh.bind(item)
    }
}
