/*
 * Delegate that renders ProductDetailsItemGspr rows in the product details list and takes no
 * callbacks. The holder is inflated from its layout and bound with the item alone.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGspr
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsGsprVH

class ProductDetailsGSPRAdapterDelegate : AbsListItemAdapterDelegate<ProductDetailsItemGspr, DisplayableProductDetailsItem, ProductDetailsGsprVH>() {
    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsGsprVH = ProductDetailsGsprVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsGsprVH.RES_ID_LAYOUT, parent, false)
    )

    /**
     * Payloads are not passed on, so every bind is a full one.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemGspr,
        viewHolder: ProductDetailsGsprVH,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item)

    /**
     * The order in which these overrides are declared does not matter. The manager calls
     * isForViewType first to pick this delegate, and only then onCreateViewHolder and
     * onBindViewHolder.
     */
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean = item is ProductDetailsItemGspr

}
