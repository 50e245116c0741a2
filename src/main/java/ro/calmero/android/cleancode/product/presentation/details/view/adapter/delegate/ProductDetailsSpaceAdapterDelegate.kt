/*
 * Gives the product details list its spacer rows: a fixed layout is inflated for each holder and
 * nothing is ever bound to it.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemSpace
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsSpaceVH

/**
 * Takes no constructor arguments; spacer holders get no callbacks.
 */
class ProductDetailsSpaceAdapterDelegate :
    AbsListItemAdapterDelegate<ProductDetailsItemSpace, DisplayableProductDetailsItem, ProductDetailsSpaceVH>() {
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean =
        item is ProductDetailsItemSpace

    /**
     * attachToRoot is false because the RecyclerView adds the view to itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsSpaceVH = ProductDetailsSpaceVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsSpaceVH.RES_ID_LAYOUT, parent, false)
    )

    /**
     * Binding is a no-op: whatever the ProductDetailsItemSpace holds never reaches the view, which
     * looks the same for every spacer item.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemSpace, viewHolder: ProductDetailsSpaceVH, payloads: MutableList<Any>
    ) = Unit
}
