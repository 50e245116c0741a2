/*
 * Renders HomeInteractionWidget entries of the home list: isForViewType picks them out,
 * onCreateViewHolder inflates a binding and wraps it in a HomeInteractionWidgetVH together with
 * the click callback, and onBindViewHolder passes the item to that holder. Every holder shares the
 * one onItemClickFn, so taps surface as a HomeInteractionWidgetType.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidget
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidgetType
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeInteractionWidgetVH
import ro.calmero.android.databinding.ItemHomeInteractionWidgetBinding

class HomeInteractionWidgetAdapterDelegate(private val onItemClickFn: (HomeInteractionWidgetType) -> Unit) :
    AbsListItemAdapterDelegate<HomeInteractionWidget, DisplayableHomeItem, HomeInteractionWidgetVH>() {
    override fun onCreateViewHolder(parent: ViewGroup): HomeInteractionWidgetVH =
        HomeInteractionWidgetVH(
            ItemHomeInteractionWidgetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onItemClickFn
        )

    /**
     * Matches on runtime type alone; the list and the position play no part.
     */
    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean = item is HomeInteractionWidget

    override fun onBindViewHolder(
        item: HomeInteractionWidget,
        viewHolder: HomeInteractionWidgetVH,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so a partial change rebinds the whole widget.
        viewHolder.bind(item)
    }
}
