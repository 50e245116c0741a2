/*
 * Lets an adapter-delegates adapter show FashionReferenceInfo entries in the product details list,
 * inflating a fixed layout per holder and binding each item in full.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.FashionReferenceInfo
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductFashionReferenceVH

class ProductFashionReferenceAdapterDelegate : AbsListItemAdapterDelegate<FashionReferenceInfo, DisplayableProductDetailsItem, ProductFashionReferenceVH>() {
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean {
        // The class's generic bound already requires FashionReferenceInfo to be a
        // DisplayableProductDetailsItem; this check picks it out among the other entries at each
        // position.
        return item is FashionReferenceInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProductFashionReferenceVH = ProductFashionReferenceVH(
        LayoutInflater.from(parent.context).inflate(ProductFashionReferenceVH.RES_ID_LAYOUT, parent, false)
    )

    /**
     * Payloads are ignored, so partial updates rebind the whole item.
     */
    override fun onBindViewHolder(
        item: FashionReferenceInfo, viewHolder: ProductFashionReferenceVH, payloads: MutableList<Any>
    ) = viewHolder.bind(item)

}
