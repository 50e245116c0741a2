/*
 * Displays the safe-buy entry of the product details list, claiming ProductDetailsItemSafeBuy
 * items and creating ProductDetailsSafeBuyVH holders with the tap callback. The callback is
 * nullable but has no default, so every caller must pass it explicitly, null included. It is
 * handed to the holder unchanged.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemSafeBuy
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2.ProductDetailsSafeBuyVH

class ProductDetailsSafeBuyAdapterDelegate(
    private val onSafeBuyClickFn: (() -> Unit)?,
) : AbsListItemAdapterDelegate<ProductDetailsItemSafeBuy, DisplayableProductDetailsItem, ProductDetailsSafeBuyVH>() {

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean {
        // Returning true only for ProductDetailsItemSafeBuy keeps the base class's cast to that
        // type in onBindViewHolder from failing.
        return item is ProductDetailsItemSafeBuy
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsSafeBuyVH {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(ProductDetailsSafeBuyVH.layout, parent, false)
        return ProductDetailsSafeBuyVH(view, onSafeBuyClickFn)
    }

    override fun onBindViewHolder(
        item: ProductDetailsItemSafeBuy,
        viewHolder: ProductDetailsSafeBuyVH,
        payloads: MutableList<Any>,
    ) {
    }

}
