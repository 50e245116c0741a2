/*
 * Renders the header row for one vendor in the cart list. It shows the vendor title and an
 * optional marketplace notice. With the new grouping, the title is the bare vendor name in the
 * secondary colour. Otherwise the name is placed into the delivered-by template in the primary
 * colour. The nested Delegator maps DisplayableVendorCartHeader items to this holder.
 */
package ro.calmero.android.cleancode.cart_new.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.squareup.phrase.Phrase
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVendorCartHeader
import ro.calmero.android.cleancode.cart_new.CartViewTypes
import ro.calmero.android.databinding.ItemCartVendorHeaderNewBinding

class CartVendorHeaderVH(
    view: View
) : LiveVH<DisplayableVendorCartHeader>(view) {

    companion object {
        val layout = R.layout.item_cart_vendor_header_new
    }

    val binding: ItemCartVendorHeaderNewBinding = ItemCartVendorHeaderNewBinding.bind(view)

    override fun bind(data: DisplayableVendorCartHeader, payloads: List<Any>?) {
        bindTitle(data)
    }

    private fun bindTitle(data: DisplayableVendorCartHeader) {
        // The text and the colour both depend on isNewGrouping, so they always switch together.
        val vendorText = if (data.isNewGrouping) {
            data.vendorName
        } else {
            Phrase.from(itemView.resources, R.string.order_delivered_by_vendor)
                .put("vendor_name", data.vendorName)
                .format()
        }

        val vendorTextColor = if (data.isNewGrouping) R.color.secondary_text else R.color.primary_text

        binding.tvItemVendorTitle.setTextColor(itemView.context.getColor(vendorTextColor))
        binding.tvItemVendorTitle.text = vendorText
        // The notice needs the feature flag and a non-empty label. The text is assigned even when
        // the view ends up hidden.
        binding.tvMktNotification.apply {
            // Hidden for vendor id 1 and for the new grouping
            isVisible = data.isCartMktpInfoEnabled &&
                        data.mktNotificationLabel?.isNotEmpty().normalize() &&
                        !(data.vendorId == 1 || data.isNewGrouping)
            text = data.mktNotificationLabel
        }
    }

    class Delegator : VHDelegator<DisplayableVendorCartHeader>() {
        init {
            // The id must match CartViewTypes.VENDOR_HEADER for the adapter to route header items
            // here.
            viewType = CartViewTypes.VENDOR_HEADER.id
        }

        override fun create(parent: ViewGroup) =
            CartVendorHeaderVH(newView(parent, layout))

        override fun matchesViewType(item: Any) = item is DisplayableVendorCartHeader
    }
}
