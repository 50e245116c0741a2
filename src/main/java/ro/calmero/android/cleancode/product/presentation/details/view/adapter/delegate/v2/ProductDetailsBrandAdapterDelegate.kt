/*
 * Displays the brand entry of the product details list. isForViewType claims
 * ProductDetailsItemBrand items, onCreateViewHolder inflates the brand layout and gives the holder
 * the logo-click callback, and onBindViewHolder hands each item and its payloads to the holder.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemBrand
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2.ProductDetailsBrandVH

class ProductDetailsBrandAdapterDelegate(
    private val onBrandLogoClickFn: (brandUrl: String) -> Unit,
) : AbsListItemAdapterDelegate<ProductDetailsItemBrand, DisplayableProductDetailsItem, ProductDetailsBrandVH>() {

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean {
        // The base class casts the item to ProductDetailsItemBrand before onBindViewHolder, so
        // this check must match that type exactly.
        return item is ProductDetailsItemBrand
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsBrandVH {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(ProductDetailsBrandVH.layout, parent, false)
        return ProductDetailsBrandVH(view, onBrandLogoClickFn)
    }

    override fun onBindViewHolder(
        item: ProductDetailsItemBrand,
        viewHolder: ProductDetailsBrandVH,
        payloads: MutableList<Any>,
    ) {
        // Payloads are passed on, so a notifyItemChanged that carries a payload reaches the holder
        // with that payload instead of being treated as a plain full bind.
        viewHolder.bind(item, payloads)
    }

}
