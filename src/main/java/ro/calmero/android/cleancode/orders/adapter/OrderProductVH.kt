/*
 * Renders one product image in a row and reports taps by the product's pnk. The Delegator hands
 * its optional click callback to every holder it creates, so all rows from one delegator share it.
 */
package ro.calmero.android.cleancode.orders.adapter

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.orders.domain.OrderProductDomainModel
import ro.calmero.android.databinding.ItemOrderProductBinding

class OrderProductVH(view: View, private val onProductClick: ((String) -> Unit)? = null) :
    LiveVH<OrderProductDomainModel>(view) {

    val binding = ItemOrderProductBinding.bind(view)

    override fun bind(data: OrderProductDomainModel, payloads: List<Any>?) {
        // Any non-empty payload list skips the rebind, leaving the image and click target from the
        // last full bind.
        if (!payloads.isNullOrEmpty()) return

        binding.ivProductImage.setImageAndVisibility(data.image, View.GONE)

        // The listener is set again on every full bind, so a recycled view reports the pnk of the
        // item it now shows; with a null callback a tap does nothing.
        itemView.setOnClickListener { onProductClick?.invoke(data.pnk) }
    }

    companion object {
        val layout = R.layout.item_order_product
    }

    class Delegator(private val onProductClick: ((String) -> Unit)? = null) :
        VHDelegator<OrderProductDomainModel>() {

        override fun matchesViewType(item: Any): Boolean = item is OrderProductDomainModel

        override fun create(parent: ViewGroup) = newView(parent, layout)
            .run { OrderProductVH(this, onProductClick) }
    }
}
