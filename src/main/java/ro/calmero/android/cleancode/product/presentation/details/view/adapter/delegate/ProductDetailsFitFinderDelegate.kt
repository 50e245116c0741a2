/*
 * Adapter delegate that shows every ProductDetailsFitFinder entry of the product details list
 * through a ProductDetailsFitFinderVH. The click callback given at construction is passed to each
 * holder it creates. The holder invokes that callback with its bound item when the row is tapped.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsFitFinder
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsFitFinderVH

class ProductDetailsFitFinderDelegate(private val onItemClickFn: (item: ProductDetailsFitFinder) -> Unit) :
    AbsListItemAdapterDelegate<ProductDetailsFitFinder, DisplayableProductDetailsItem, ProductDetailsFitFinderVH>() {
    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsFitFinderVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(ProductDetailsFitFinderVH.layoutResId, parent, false)
        return ProductDetailsFitFinderVH(view, onItemClickFn)
    }

    /**
     * Unlike the buy-back delegate, no extra flag is checked, so every fit finder item is claimed
     * here.
     */
    override fun isForViewType(item: DisplayableProductDetailsItem, items: MutableList<DisplayableProductDetailsItem>, position: Int): Boolean =
        item is ProductDetailsFitFinder

    /**
     * Payloads are ignored, so any change rebinds the background, divider, label and click
     * listener together.
     */
    override fun onBindViewHolder(item: ProductDetailsFitFinder, viewHolder: ProductDetailsFitFinderVH, payloads: MutableList<Any>) =
        viewHolder.bind(item)

}
