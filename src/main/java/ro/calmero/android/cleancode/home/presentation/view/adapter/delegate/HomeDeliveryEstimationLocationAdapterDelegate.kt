/*
 * Provides the home row for the delivery estimation location. It claims every
 * HomeDeliveryEstimationLocationItem, inflates the layout the holder names and gives each holder
 * the same click handler.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeDeliveryEstimationLocationItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeDeliveryEstimationLocationVH

/**
 * The single onClick takes no arguments, so a click passes neither the item nor its position back
 * to the caller.
 */
class HomeDeliveryEstimationLocationAdapterDelegate(
    private val onClick: () -> Unit
) : AbsListItemAdapterDelegate<
        HomeDeliveryEstimationLocationItem,
        DisplayableHomeItem,
        HomeDeliveryEstimationLocationVH
>() {
    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean {
        return item is HomeDeliveryEstimationLocationItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): HomeDeliveryEstimationLocationVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(HomeDeliveryEstimationLocationVH.layout, parent, false)
        return HomeDeliveryEstimationLocationVH(view, onClick)
    }

    // Payloads are dropped, so even a partial update from the adapter runs the full bind(item).
    override fun onBindViewHolder(
        item: HomeDeliveryEstimationLocationItem,
        vh: HomeDeliveryEstimationLocationVH,
        payloads: MutableList<Any>
    ) = vh.bind(item)
}
