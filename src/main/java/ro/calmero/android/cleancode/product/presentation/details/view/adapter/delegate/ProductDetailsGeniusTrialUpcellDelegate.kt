/*
 * Delegate for the ProductDetailsGeniusTrialUpcell row in the product details list. It builds its
 * holder from the generated ItemProductDetailsGeniusTrialBinding view binding rather than from a
 * layout id, and on bind it passes each matching item to that holder.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsGeniusTrialUpcell
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductGeniusTrialUpcellVH
import ro.calmero.android.databinding.ItemProductDetailsGeniusTrialBinding

/**
 * The button callback is optional and null by default. Whatever value is given is passed unchanged
 * to every holder.
 */
class ProductDetailsGeniusTrialUpcellDelegate(
    private val onGeniusTrialBtnClickFn: ((String) -> Unit)? = null
) :
    AbsListItemAdapterDelegate<ProductDetailsGeniusTrialUpcell, DisplayableProductDetailsItem, ProductGeniusTrialUpcellVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): ProductGeniusTrialUpcellVH = ProductGeniusTrialUpcellVH(
        ItemProductDetailsGeniusTrialBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onGeniusTrialBtnClickFn
    )

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsGeniusTrialUpcell

    /**
     * Payloads are ignored, so each bind redraws the full item.
     */
    override fun onBindViewHolder(
        item: ProductDetailsGeniusTrialUpcell,
        viewHolder: ProductGeniusTrialUpcellVH,
        payloads: MutableList<Any>,
    ) {
        viewHolder.bind(item)
    }
}
