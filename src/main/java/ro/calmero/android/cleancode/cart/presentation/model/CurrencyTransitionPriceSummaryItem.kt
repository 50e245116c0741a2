/*
 * Converts a CartCurrencyTransitionPrice into a serializable price summary whose amounts are all
 * nullable. The companion factory uses the Genius total and shipping tax when the caller asks for
 * them and they exist, and otherwise keeps the base figures.
 */
package ro.calmero.android.cleancode.cart.presentation.model

import java.io.Serializable

import ro.calmero.android.cleancode.cart.data.model.CartCurrencyTransitionPrice

data class CurrencyTransitionPriceSummaryItem(
    val total: Double? = null,
    val subTotal: Double? = null,
    val discountVouchers: Double? = null,
    val discountLoyalty: Double? = null,
    val shippingTax: Double? = null,
    val currency: String?
) : Serializable {

    companion object {
        fun create(
            data: CartCurrencyTransitionPrice?,
            useGeniusDeliveryCosts: Boolean = false
        ): CurrencyTransitionPriceSummaryItem? {
            // A null input gives a null result, so no partial summary is ever built.
            return data?.run {
                CurrencyTransitionPriceSummaryItem(
                    if (useGeniusDeliveryCosts && costWithGenius != null) {
                        costWithGenius.total
                    } else total,
                    subtotal,
                    discountsVouchers,
                    discountsLoyalty,
                    if (useGeniusDeliveryCosts && costWithGenius != null) {
                        costWithGenius.shippingTax
                    } else shippingTax,
                    currency?.name?.display
                )
            }
        }
    }
}
