/*
 * Displays the delivery estimation header of the product details list. The delegate takes no
 * constructor arguments and passes no callback to ProductDetailsDeliveryEstimationHeaderVH, so it
 * gives the header no click handling. isForViewType claims
 * ProductDetailsItemDeliveryEstimationHeader items and onBindViewHolder hands them to the holder.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemDeliveryEstimationHeader
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2.ProductDetailsDeliveryEstimationHeaderVH

class ProductDetailsDeliveryEstimationHeaderAdapterDelegate :
    AbsListItemAdapterDelegate<ProductDetailsItemDeliveryEstimationHeader, DisplayableProductDetailsItem, ProductDetailsDeliveryEstimationHeaderVH>() {

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean {
        // A true result routes this item to this delegate's view type, and the base class then
        // casts it to the header type for binding.
        return item is ProductDetailsItemDeliveryEstimationHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsDeliveryEstimationHeaderVH {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(ProductDetailsDeliveryEstimationHeaderVH.layout, parent, false)
        return ProductDetailsDeliveryEstimationHeaderVH(view)
    }

    override fun onBindViewHolder(
        item: ProductDetailsItemDeliveryEstimationHeader,
        viewHolder: ProductDetailsDeliveryEstimationHeaderVH,
        payloads: MutableList<Any>,
    ) {
        // Payloads are dropped, so a partial update rebinds the header from the item alone.
        viewHolder.bind(item)
    }
}
