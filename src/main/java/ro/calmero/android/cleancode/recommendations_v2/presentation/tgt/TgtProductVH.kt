/*
 * Shows one TgtProductHeader as a list row with its title label, the product name and the
 * product's original image, and sends the product to the caller's click callback when the row is
 * tapped. The nested Delegator builds these rows from the item_tgt_product layout and claims every
 * item that is a TgtProductHeader.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.tgt

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getOriginal
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.cleancode.recommendations_v2.presentation.tgt.model.TgtProductHeader
import ro.calmero.android.databinding.ItemTgtProductBinding
import ro.calmero.android.holders.Product

class TgtProductVH(
    view: View,
    private val onProductClick: (Product) -> Unit,
) : LiveVH<TgtProductHeader>(view) {
    companion object{
        private val layout = R.layout.item_tgt_product
    }

    val binding = ItemTgtProductBinding.bind(view)

    override fun bind(data: TgtProductHeader, payloads: List<Any>?) {
        binding.tvLabelProduct.setText(data.title)
        binding.tvProductName.setText(data.product.name)
        ProductImageUtil.load(binding.ivProductImage, data.product.image?.getOriginal())

        // The listener is replaced on each bind, so a recycled row reports the product it
        // currently shows, not an earlier one.
        itemView.setOnClickListener { onProductClick(data.product) }
    }

    class Delegator(
        private val onProductClick: (Product) -> Unit,
    ) : VHDelegator<TgtProductHeader>() {
        /**
         * Each row it creates gets the same click callback given to the delegator.
         */
        override fun create(parent: ViewGroup): TgtProductVH {
            return TgtProductVH(
                view = parent.newView(layout),
                onProductClick = onProductClick
            )
        }
        override fun matchesViewType(item: Any): Boolean = item is TgtProductHeader
    }
}
