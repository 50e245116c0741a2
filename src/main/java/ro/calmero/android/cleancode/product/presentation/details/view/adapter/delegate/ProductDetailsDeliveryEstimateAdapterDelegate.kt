/*
 * Connects the delivery estimate item to ProductDetailsDeliveryEstimateVH. onClickCallbackFn takes
 * only a Boolean, so the holder has to work out isFulfilled from what it is showing before it
 * calls back. The callback is fixed when each holder is created, and each bind forwards only the
 * item.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDeliveryEstimation
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsDeliveryEstimateVH

/**
 * Draws the delivery estimate row; a click on it is handed to onClickCallbackFn.
 */
class ProductDetailsDeliveryEstimateAdapterDelegate(
    private val onClickCallbackFn: (isFulfilled: Boolean) -> Unit
) : AbsListItemAdapterDelegate<ProductDetailsItemDeliveryEstimation, DisplayableProductDetailsItem, ProductDetailsDeliveryEstimateVH>() {
    /**
     * The holder is created with the callback already attached, so nothing has to be wired up
     * again on bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsDeliveryEstimateVH = ProductDetailsDeliveryEstimateVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsDeliveryEstimateVH.RES_ID_LAYOUT, parent, false),
        onClickCallbackFn
    )

    override fun onBindViewHolder(
        item: ProductDetailsItemDeliveryEstimation,
        viewHolder: ProductDetailsDeliveryEstimateVH,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item)

    /**
     * The decision depends on the item's type alone, and the list and position are not used.
     */
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean = item is ProductDetailsItemDeliveryEstimation
}
