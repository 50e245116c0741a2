/*
 * Shows the ECredit row of the product details list. isForViewType claims only
 * ProductDetailsItemECredit items, onCreateViewHolder inflates the holder's own layout and hands
 * it the click callback, and onBindViewHolder passes each item to that holder.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemECredit
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsEcreditVH

/**
 * The callback takes no arguments, so it is given nothing about which row or item was clicked.
 */
class ProductDetailsEcreditDelegate(
    private val onEcreditProductClickFn: () -> Unit
) : AbsListItemAdapterDelegate<ProductDetailsItemECredit, DisplayableProductDetailsItem, ProductDetailsEcreditVH>() {
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsItemECredit

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsEcreditVH = ProductDetailsEcreditVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsEcreditVH.RES_ID_LAYOUT, parent, false),
        onEcreditProductClickFn
    )

    /**
     * Payloads are dropped, so every bind redraws the whole item.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemECredit,
        viewHolder: ProductDetailsEcreditVH,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item)
}
