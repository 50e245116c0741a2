/*
 * Renders the footer row for one vendor in the cart list: the delivery cost and the vendor total,
 * each price optionally followed by " / " and a transition-currency price. bind fills the delivery
 * part first and then the totals, and both price paths go through buildValueWithTransition. The
 * nested Delegator lets the adapter pick this holder for DisplayableVendorCartFooter items.
 */
package ro.calmero.android.cleancode.cart_new.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.squareup.phrase.Phrase
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getFormattedPrice
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVendorCartFooter
import ro.calmero.android.cleancode.cart_new.CartViewTypes
import ro.calmero.android.databinding.ItemCartVendorFooterNewBinding
import ro.calmero.android.holders.CurrencyTransitionPrice
import ro.calmero.android.utils.PriceUiBuilder

class CartVendorFooterVH(
        view: View
) : LiveVH<DisplayableVendorCartFooter>(view) {

    companion object {
        val layout = R.layout.item_cart_vendor_footer_new
    }

    val binding: ItemCartVendorFooterNewBinding = ItemCartVendorFooterNewBinding.bind(view)

    /**
     * Payloads are ignored, so every bind rewrites all fields and a recycled view keeps no text
     * from an earlier vendor.
     */
    override fun bind(data: DisplayableVendorCartFooter, payloads: List<Any>?) {
        bindDeliveryTaxText(data)
        bindTotalVendorLabelPrice(data)
    }

    private fun bindTotalVendorLabelPrice(data: DisplayableVendorCartFooter) {
        // Falls back to the plain "total" label when there are no products
        binding.tvTotalVendorProductsLabel.text = data.numberOfProducts.takeIf { it > 0 }
                ?.let { itemView.resources.getQuantityString(R.plurals.vendor_total_number_of_products, it, it) }
                ?.let { Phrase.from(itemView.resources, R.string.vendor_total).put("products_number_label", it).format() }
                ?: itemView.resources.getString(R.string.total)
        // The total uses the same currency as the delivery cost but its own transition price.
        binding.tvTotalVendorProductsPrice.text = buildValueWithTransition(
            data.totalPrice,
            data.totalCurrencyTransitionPrice,
            data.currency
        )
        binding.tvRecycleWarrantyLabel.setTextAndVisibility(data.recycleWarrantyLabel)
        binding.tvRecycleWarrantyValue.setTextAndVisibility(data.recycleWarrantyPriceValue)
    }

    private fun bindDeliveryTaxText(data: DisplayableVendorCartFooter) {
        val deliveryTaxText = when {
            // The check is for exactly 0.0, so a tiny nonzero tax such as 0.001 is still shown as
            // a formatted price rather than the free label.
            data.deliveryTax == 0.0 -> itemView.context.getString(R.string.gratuit)
            else -> buildValueWithTransition(
                data.deliveryTax,
                data.deliveryTaxCurrencyTransitionPrice,
                data.currency
            )
        }

        binding.tvDeliveryCostValue.text = deliveryTaxText
        // The label and value share one flag, so both are hidden together when the delivery tax is
        // shown concatenated elsewhere.
        binding.tvDeliveryCostValue.isVisible = data.shouldDisplayConcatenatedDeliveryTax.not()
        binding.tvDeliveryCostLabel.isVisible = data.shouldDisplayConcatenatedDeliveryTax.not()

    }

    /**
     * Formats value with currency. If transitionValue is null or its formatted text comes out
     * null, only the plain price is returned. Otherwise the trimmed transition text is appended,
     * for example a price and "5 EUR" become "price / 5 EUR".
     */
    private fun buildValueWithTransition(
        value: Double,
        transitionValue: CurrencyTransitionPrice?,
        currency: String
    ): CharSequence {
        val price = PriceUiBuilder.Builder(value)
            .withCurrency(currency).build()
        return transitionValue?.getFormattedPrice()?.build()?.trim()?.let {
            SpannableStringBuilder().append(price).append(" / ").append(it)
        } ?: price
    }

    class Delegator : VHDelegator<DisplayableVendorCartFooter>() {
        init {
            // The id must match CartViewTypes.VENDOR_FOOTER so the adapter routes footer items to
            // create.
            viewType = CartViewTypes.VENDOR_FOOTER.id
        }

        override fun create(parent: ViewGroup) =
                CartVendorFooterVH(newView(parent, layout))

        override fun matchesViewType(item: Any) = item is DisplayableVendorCartFooter
    }
}
