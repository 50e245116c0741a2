/*
 * Renders the cart's order summary footer: subtotal, delivery cost, voucher discount,
 * loyalty-points discount, total and recycle warranty, each into its own views of the bound
 * layout. bind runs one helper per row. Each price helper builds the primary amount with
 * PriceUiBuilder and, when the model's currencyTransitionPriceSummary has a value for that row,
 * appends the second-currency amount through bindValueWithCurrencyTransition. Optional rows are
 * hidden through their view groups. The nested Delegator claims DisplayableCartTotal items for the
 * CART_SUMMARY view type and creates holders that share its voucher click callback.
 */
package ro.calmero.android.cleancode.cart_new.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.hasOnlyElectronicDelivery
import ro.calmero.android.cleancode._common.extensions.isStrictlyPositive
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.extensions.setDrawableToPosition
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableCartTotal
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableProduct
import ro.calmero.android.cleancode.cart_new.CartViewTypes
import ro.calmero.android.cleancode.cart_new.components.used_vouchers.ZoneCartDiscount
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.databinding.ItemCartTotalFooterNewBinding
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.PricesUtils

/**
 * onUsedVouchersClick receives the used vouchers, the currency (an empty string when the model has
 * none), the summary discount zone identifier and the discount value view.
 */
class CartSummaryVH(
    view: View,
    val onUsedVouchersClick: (List<Voucher>,  String, String, View) -> Unit
) : LiveVH<DisplayableCartTotal>(view) {


    /**
     * Bound once per holder, so every later bind call on a recycled holder reuses the same view
     * references.
     */
    val binding = ItemCartTotalFooterNewBinding.bind(view)

    /**
     * The helpers write to separate views, so their order does not change the result; payloads are
     * ignored and every bind redraws all rows.
     */
    override fun bind(data: DisplayableCartTotal, payloads: List<Any>?) {
        bindSubtotal(data)
        bindDelivery(data)
        bindDiscount(data)
        bindLoyalty(data)
        bindTotal(data)
        bindRecycleWarranty(data)
    }

    private fun bindSubtotal(data: DisplayableCartTotal) {
        // With no transition subtotal the helper returns null and the elvis falls back to the
        // plain price, e.g. "250 Lei" alone instead of "250 Lei / 50 EUR".
        binding.tvSummaryTotalProductValue.text = PriceUiBuilder.Builder(data.subTotal)
            .withCurrency(data.currency)
            .build()
            .let { bindValueWithCurrencyTransition(it,
                data.currencyTransitionPriceSummary?.subTotal?.let { subTotal ->
                    PriceUiBuilder.Builder(subTotal)
                        .withCurrency(data.currencyTransitionPriceSummary!!.currency)
                        .build()
                }) ?: it
            }
    }

    private fun bindDelivery(data: DisplayableCartTotal) {
        val allProductsAreElectronic = data.deliveryInformationGroup?.hasOnlyElectronicDelivery().normalize()
        // The delivery row is hidden only when every product is electronic and the shipping tax
        // counts as free; an all-electronic cart with a paid fee, or a physical cart with free
        // shipping, still shows the row.
        val isShippingTaxFree = allProductsAreElectronic && PricesUtils.isFree(data.shippingTax)

        binding.groupDeliveryTax.visibility = if (!isShippingTaxFree) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Free shipping shows the localized free text and never a transition amount; a paid fee
        // gets a transition part only when the transition shipping tax is above 0.0.
        val value = if (PricesUtils.isFree(data.shippingTax)) {
            itemView.context.getString(R.string.livrare_gratuit)
        } else {
            PriceUiBuilder.Builder(data.shippingTax)
                .withCurrency(data.currency)
                .build()
                .let { bindValueWithCurrencyTransition(it,
                    data.currencyTransitionPriceSummary?.shippingTax?.takeIf { shippingTax -> shippingTax > 0.0 }?.let { shippingTax ->
                        PriceUiBuilder.Builder(shippingTax)
                            .withCurrency(data.currencyTransitionPriceSummary!!.currency)
                            .build()
                    }) ?: it
                }
        }

        binding.tvSummaryDeliveryValue.text = value

        // A pre-discount shipping value is drawn struck through together with the icon; otherwise
        // both are cleared so a recycled holder does not keep an old price from earlier data.
        if (data.shippingTaxBeforeGeniusApplied != null) {
            binding.tvSummaryOldDeliveryValue.text = PriceUiBuilder.Builder(data.shippingTaxBeforeGeniusApplied)
                .withCurrency(data.currency)
                .strikePrice()
                .build()
                .let { bindValueWithCurrencyTransition(it,
                    data.currencyTransitionPriceSummary?.shippingTax?.takeIf { shippingTax -> shippingTax > 0.0 }?.let { shippingTax ->
                        PriceUiBuilder.Builder(shippingTax)
                            .withCurrency(data.currencyTransitionPriceSummary!!.currency)
                            .strikePrice()
                            .build()
                }) ?: it
            }

            binding.ivSummaryDeliveryGeniusIcon.visibility = View.VISIBLE
        } else {
            binding.tvSummaryOldDeliveryValue.text = null
            binding.ivSummaryDeliveryGeniusIcon.visibility = View.GONE
        }
    }

    private fun bindDiscount(data: DisplayableCartTotal) {
        // Label, drawable and value are written only for a positive discount; otherwise
        // groupDiscount hides the row, so leftover values stay out of sight.
        val hasDiscount = data.discountVouchers.isStrictlyPositive()
        val isPlusPersonalizationEnabled = data.isPersonalizationVouchersEnabled

        if (hasDiscount) {
            // With personalization enabled the label text changes, the badge drawable is added and
            // the amount gets a "-" prefix, e.g. "-30 Lei" instead of "30 Lei"; the transition
            // amount is built without the prefix.
            val discountText = if (isPlusPersonalizationEnabled) {
                R.string.save_with_voucher
            } else {
                R.string.checkout_summary_voucher
            }
            binding.tvSummaryVoucherDiscountLabel.text = itemView.context.getString(discountText)

            if (isPlusPersonalizationEnabled) {
                binding.tvSummaryVoucherDiscountLabel.setDrawableToPosition(R.drawable.ic_voucher_badge)
            }

            PriceUiBuilder.Builder(data.discountVouchers)
                .withCurrency(data.currency).apply {
                    if (isPlusPersonalizationEnabled) {
                        withPrefix("-")
                    }
                }
                .build()
                .let {
                    binding.tvSummaryVoucherDiscountValue.text = bindValueWithCurrencyTransition(
                        it,
                        data.currencyTransitionPriceSummary?.discountVouchers?.let { discountVouchers ->
                            PriceUiBuilder.Builder(discountVouchers)
                                .withCurrency(data.currencyTransitionPriceSummary!!.currency)
                                .build()
                        }) ?: it
                }
        }

        binding.ivSummaryVoucherDiscountInfo.isVisible = hasDiscount && isPlusPersonalizationEnabled
        // The listener is replaced on every bind and captures this bind's data, so a recycled
        // holder reports the current cart's vouchers.
        binding.ivSummaryVoucherDiscountInfo.setOnClickListener {
            onUsedVouchersClick.invoke(data.usedVouchers, data.currency ?: "", ZoneCartDiscount.CART_ORDER_SUMMARY.zone, binding.tvSummaryVoucherDiscountValue)
        }

        binding.groupDiscount.isVisible = hasDiscount
    }

    private fun bindLoyalty(data: DisplayableCartTotal) {
        // Same pattern as the voucher row: the value is written only for a positive loyalty
        // discount, and groupPointsDiscount drives visibility.
        val hasLoyaltyDiscount = data.discountLoyalty.isStrictlyPositive()

        if (hasLoyaltyDiscount) {
            PriceUiBuilder.Builder(data.discountLoyalty)
                .withCurrency(data.currency)
                .build()
                .let {
                    binding.tvSummaryPointsDiscountValue.text = bindValueWithCurrencyTransition(
                        it,
                        data.currencyTransitionPriceSummary?.discountLoyalty?.let { discountLoyalty ->
                            PriceUiBuilder.Builder(discountLoyalty)
                                .withCurrency(data.currencyTransitionPriceSummary!!.currency)
                                .build()
                        }
                    ) ?: it
                }
        }

        binding.groupPointsDiscount.isVisible = hasLoyaltyDiscount
    }

    private fun bindTotal(data: DisplayableCartTotal) {
        // Unlike the discount rows, the total is always written, with the same fallback to the
        // plain price when no transition total exists.
        binding.tvOrderTotalValue.text = PriceUiBuilder.Builder(data.total)
            .withCurrency(data.currency)
            .build()
            .let { bindValueWithCurrencyTransition(it,
                data.currencyTransitionPriceSummary?.total?.let { total ->
                    PriceUiBuilder.Builder(total)
                        .withCurrency(data.currencyTransitionPriceSummary!!.currency)
                        .build()
                }
            ) ?: it }
    }

    private fun bindRecycleWarranty(data: DisplayableCartTotal) {
        // The row needs a warranty object with a non-null total and a non-empty label; its amount
        // is shown in the primary currency only, with no transition part.
        val hasRecycleWarranty = data.recycleWarranty != null && data.recycleWarranty.total != null && !data.recycleWarranty.label.isNullOrEmpty()

        binding.groupRecycleWarranty.isVisible = hasRecycleWarranty

        if (hasRecycleWarranty) {
            // At this point, we know that data.recycleWarranty is not null
            binding.tvSummaryRecycleWarrantyLabel.text = data.recycleWarranty?.label
            data.recycleWarranty?.total?.let { total ->
                binding.tvSummaryRecycleWarrantyValue.text = PriceUiBuilder.Builder(total)
                    .withCurrency(data.currency)
                    .build()
            }
        }
    }

    /**
     * Returns null when there is no transition value, which callers turn into the plain price with
     * ?:. Otherwise both parts are trimmed and joined by a slash coloured with secondary_text,
     * e.g. "100 Lei" and " 20 EUR " become "100 Lei / 20 EUR".
     */
    private fun bindValueWithCurrencyTransition(value: CharSequence, transitionValue: CharSequence?): SpannableStringBuilder? {
        return transitionValue?.let {
            SpannableStringBuilder()
                .append(value.trim())
                .append(
                    " / ".getColored(binding.root.context.getColorCompat(R.color.secondary_text))
                )
                .append(
                    transitionValue.trim()
                )
        }
    }

    companion object {
        /**
         * Layout inflated by the Delegator, matching ItemCartTotalFooterNewBinding used above.
         */
        val layout = R.layout.item_cart_total_footer_new
    }

    class Delegator(
        val onUsedVouchersClick: (List<Voucher>,  String, String, View) -> Unit
    ) : VHDelegator<DisplayableProduct>() {

        init {
            // Every holder created by this delegator is registered under the same summary view
            // type.
            viewType = CartViewTypes.CART_SUMMARY.id
        }

        /**
         * Selection goes by model type only, so any DisplayableCartTotal in the list is rendered
         * with this holder.
         */
        override fun matchesViewType(item: Any): Boolean {
            return item is DisplayableCartTotal
        }

        /**
         * Each created holder gets the delegator's own callback, so all summary rows report
         * voucher clicks to the same handler.
         */
        override fun create(parent: ViewGroup) = CartSummaryVH(
            newView(parent, layout),
            onUsedVouchersClick
        )

    }
}
