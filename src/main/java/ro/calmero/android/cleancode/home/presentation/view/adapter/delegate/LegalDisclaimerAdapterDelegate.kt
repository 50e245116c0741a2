/*
 * Renders HomeLegalDisclaimerItem entries of the home list as LegalDisclaimerVH rows. The holder
 * is built from the inflated view alone, with no callback from this delegate; bind passes the item
 * and drops any payloads.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeLegalDisclaimerItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.LegalDisclaimerVH

class LegalDisclaimerAdapterDelegate :
    AbsListItemAdapterDelegate<HomeLegalDisclaimerItem, DisplayableHomeItem, LegalDisclaimerVH>() {

    /**
     * Matches on type only; the position and the list are not consulted.
     */
    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean =
        item is HomeLegalDisclaimerItem

    override fun onCreateViewHolder(parent: ViewGroup): LegalDisclaimerVH =
        LayoutInflater.from(parent.context)
            .inflate(LegalDisclaimerVH.layout, parent, false)
            .let { LegalDisclaimerVH(it) }

    override fun onBindViewHolder(
        item: HomeLegalDisclaimerItem,
        vh: LegalDisclaimerVH,
        payloads: MutableList<Any>
    ) {
        vh.bind(item)
    }
}
