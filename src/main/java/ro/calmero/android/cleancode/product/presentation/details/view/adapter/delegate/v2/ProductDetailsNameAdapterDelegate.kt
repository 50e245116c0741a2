/*
 * Displays the product name entry of the product details list, binding ProductDetailsItemName
 * items through ProductDetailsNameVH. The favorite callback, given at construction, is passed to
 * each holder, so favorite taps from any recycled row go through one function.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemName
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2.ProductDetailsNameVH
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * The favorite callback receives the favorite state reported by the holder and a SourceArea that
 * may be null.
 */
class ProductDetailsNameAdapterDelegate(
    private val onClickFavoriteFn: (isFavorite: Boolean, refererProd: RefererProd.SourceArea?) -> Unit,
) : AbsListItemAdapterDelegate<ProductDetailsItemName, DisplayableProductDetailsItem, ProductDetailsNameVH>() {

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsItemName

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsNameVH {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(ProductDetailsNameVH.layout, parent, false)
        return ProductDetailsNameVH(view, onClickFavoriteFn)
    }

    override fun onBindViewHolder(
        item: ProductDetailsItemName,
        viewHolder: ProductDetailsNameVH,
        payloads: MutableList<Any>,
    ) {
        // Only the item is bound and payloads are ignored, so a partial change is handled as a
        // full bind.
        viewHolder.bind(item)
    }
}
