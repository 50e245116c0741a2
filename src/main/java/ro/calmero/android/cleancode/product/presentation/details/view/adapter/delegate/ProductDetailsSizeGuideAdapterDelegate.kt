/*
 * Hands the size guide entry of the product details list, modelled by SizeGuideModel itself, to an
 * adapter-delegates adapter, building holders through ProductDetailsSizeGuideVH.Delegator.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.presentation.details._size_guide.domain.SizeGuideModel
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsSizeGuideVH

/**
 * The click callback defaults to null and is passed to the Delegator unchanged.
 */
class ProductDetailsSizeGuideAdapterDelegate(
    private val onSizeGuIdeClick: ((SizeGuideModel) -> Unit)? = null
) : AbsListItemAdapterDelegate<SizeGuideModel, DisplayableProductDetailsItem, ProductDetailsSizeGuideVH>() {

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean = item is SizeGuideModel

    /**
     * A fresh Delegator is built for every holder created.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ProductDetailsSizeGuideVH.Delegator(onSizeGuIdeClick)
        .create(parent)

    /**
     * Payloads are forwarded so the holder can handle partial updates as well as full binds.
     */
    override fun onBindViewHolder(
        item: SizeGuideModel, viewHolder: ProductDetailsSizeGuideVH, payloads: MutableList<Any>
    ) = viewHolder.bind(item, payloads)
}
