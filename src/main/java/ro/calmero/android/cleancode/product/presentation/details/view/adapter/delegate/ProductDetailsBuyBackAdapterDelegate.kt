/*
 * Adapter delegate that shows the buy-back rows of the product details list when they are not
 * marked as redesign items. It inflates the buy-back layout into a ProductDetailsBuybackVH and
 * hands that holder the listener given at construction. Each bind passes the item on to the
 * holder.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBuyBack
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsBuybackVH
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductBuyBack

class ProductDetailsBuyBackAdapterDelegate(private val listener: ViewProductBuyBack.OnBuyBackListener) :
    AbsListItemAdapterDelegate<ProductDetailsItemBuyBack, DisplayableProductDetailsItem, ProductDetailsBuybackVH>() {

    /**
     * Only ProductDetailsItemBuyBack items whose isRedesign is false are claimed here, and
     * redesign buy-back items are left for other delegates.
     */
    override fun isForViewType(item: DisplayableProductDetailsItem, items: MutableList<DisplayableProductDetailsItem>, position: Int): Boolean {
        return item is ProductDetailsItemBuyBack && !item.isRedesign
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsBuybackVH {
        // attachToRoot is false because RecyclerView attaches the view itself, and the parent is
        // passed only so the layout's params are applied.
        val view = LayoutInflater.from(parent.context)
            .inflate(ProductDetailsBuybackVH.RES_ID_LAYOUT, parent, false)
        return ProductDetailsBuybackVH(view, listener)
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole item.
     */
    override fun onBindViewHolder(item: ProductDetailsItemBuyBack, viewHolder: ProductDetailsBuybackVH, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
