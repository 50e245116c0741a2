/*
 * Binds the extra-services entry of the product details list into an adapter-delegates adapter.
 * The selected and removed callbacks passed in are given to every holder it creates, so the holder
 * reports changes back to whoever built this delegate.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemServices
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsServicesVH
import ro.calmero.android.holders.ServiceItemsGroup

/**
 * Both callbacks receive the affected ServiceItemsGroup and an Int position; what that position
 * counts is decided by the holder that calls them.
 */
class ProductDetailsServicesAdapterDelegate(
    private val onExtraServicesSelectedFn: (selected: ServiceItemsGroup, position: Int) -> Unit,
    private val onExtraServicesRemovedFn: (removed: ServiceItemsGroup, position: Int) -> Unit
) : AbsListItemAdapterDelegate<ProductDetailsItemServices, DisplayableProductDetailsItem, ProductDetailsServicesVH>() {
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean {
        return item is ProductDetailsItemServices
    }

    override fun onCreateViewHolder(parent: ViewGroup) = ProductDetailsServicesVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsServicesVH.RES_ID_LAYOUT, parent, false),
        onExtraServicesSelectedFn = onExtraServicesSelectedFn,
        onExtraServicesRemovedFn = onExtraServicesRemovedFn
    )

    /**
     * Payloads are dropped, so any notify on this row re-runs a full bind.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemServices,
        viewHolder: ProductDetailsServicesVH,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item)
}
