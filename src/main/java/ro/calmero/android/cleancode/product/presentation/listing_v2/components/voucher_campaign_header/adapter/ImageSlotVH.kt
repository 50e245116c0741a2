/*
 * Binds one ImageSlotItem to a product image slot view, showing its image, position label and
 * checkmark. The nested Delegator lets the adapter pick this holder for ImageSlotItem entries and
 * inflate its layout.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.ImageSlotItem
import ro.calmero.android.databinding.VoucherProgressProductImageItemBinding

class ImageSlotVH(
    private val binding: VoucherProgressProductImageItemBinding
) : LiveVH<ImageSlotItem>(binding.root) {

    /**
     * Every field is set again on each bind, so a recycled holder never keeps the previous slot's
     * text or checkmark. A null position becomes an empty label.
     */
    override fun bind(data: ImageSlotItem, payloads: List<Any>?) {
        with(binding) {
            productImage.setImageAndVisibility(data.imageUrl, View.INVISIBLE)
            imagePosition.text = data.position ?: ""
            // The checkmark is shown only beside a non-null image URL. The green-check flag goes
            // into its enabled state, set next, not into its visibility.
            imageCheckmark.visibility = if (data.imageUrl != null) View.VISIBLE else View.GONE
            imageCheckmark.isEnabled = data.showGreenCheckmark.normalize()
        }
    }

    class Delegator : VHDelegator<ImageSlotItem>() {

        override fun create(parent: ViewGroup): ImageSlotVH {
            val inflater = LayoutInflater.from(parent.context)
            val b = VoucherProgressProductImageItemBinding.inflate(inflater, parent, false)
            return ImageSlotVH(b)
        }

        override fun matchesViewType(item: Any): Boolean = item is ImageSlotItem
    }
}
