/*
 * Renders one DisplayableVendorLine row. bind rebuilds the product views, fills in the quantity
 * and total, and wires the minus and plus buttons to the CartLineListener that the Delegator
 * passes to every holder it creates. The holder, its product views and its buttons share that one
 * listener. The holder never changes a quantity itself: it reports the requested value and shows
 * the new one only when it is bound again.
 */
package ro.calmero.android.cleancode.cart_new.adapter

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart_new.CartViewTypes
import ro.calmero.android.cleancode.cart_new.components.CartProductView
import ro.calmero.android.cleancode.cart_new.domain.CartLineListener
import ro.calmero.android.cleancode.cart_new.domain.DisplayableVendorLine
import ro.calmero.android.databinding.ItemCartVendorLineBinding
import ro.calmero.android.utils.PriceUiBuilder

/**
 * One cart line: a CartProductView for each of its products, its quantity with the buttons that
 * change it within the line's limits, and its total.
 */
class CartVendorLineVH(
    view: View,
    private val listener: CartLineListener
) : LiveVH<DisplayableVendorLine>(view) {

    companion object {
        /**
         * The layout the Delegator inflates for each holder.
         */
        val layout = R.layout.item_cart_vendor_line
    }

    /**
     * Bound once to the item view when the holder is created, then reused by every later bind.
     */
    val binding: ItemCartVendorLineBinding = ItemCartVendorLineBinding.bind(view)

    override fun bind(data: DisplayableVendorLine, payloads: List<Any>?) {
        // Holders are recycled, so the previous line's product views must be cleared first;
        // otherwise a reused row would show both lines' products.
        binding.llLineProducts.removeAllViews()
        data.lineProductIncludingBundle.forEach { product ->
            binding.llLineProducts.addView(CartProductView(itemView.context).apply {
                lineListener = listener
                bind(product, data)
            })
        }
        binding.tvQuantity.text = data.lineQuantity.toString()
        // A null anywhere in pricingInfo?.currency?.name?.display passes null to withCurrency.
        binding.tvLineTotal.text = PriceUiBuilder.Builder(data.lineTotal)
            .withCurrency(data.pricingInfo?.currency?.name?.display).build()
        val restriction = data.quantityRestriction
        // Each button is enabled only while one more step stays within the restriction. For
        // example, with a range of 1 to 50, quantity 1 disables minus and quantity 50 disables
        // plus. blockQuantity disables both.
        binding.btnQuantityMinus.isEnabled = !data.blockQuantity && data.lineQuantity > restriction.min
        binding.btnQuantityPlus.isEnabled = !data.blockQuantity && data.lineQuantity < restriction.max
        // The lambdas capture this bind's data, so a click reports lineQuantity minus or plus 1
        // from the last bound state. Both listeners are replaced on every bind.
        binding.btnQuantityMinus.setOnClickListener { listener.onQuantityChanged(data, data.lineQuantity - 1) }
        binding.btnQuantityPlus.setOnClickListener { listener.onQuantityChanged(data, data.lineQuantity + 1) }
    }

    class Delegator(private val listener: CartLineListener) : VHDelegator<DisplayableVendorLine>() {
        init {
            viewType = CartViewTypes.VENDOR_LINE.id
        }

        /**
         * Every holder created here gets the Delegator's single listener.
         */
        override fun create(parent: ViewGroup) = CartVendorLineVH(newView(parent, layout), listener)

        override fun matchesViewType(item: Any) = item is DisplayableVendorLine
    }
}
