/*
 * Holds an optional disclaimer and the products that cannot be covered, wrapping plain product
 * names into checkout estimation products for the e-credit list.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model

import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryEstimationItem

class WalletSummaryUnavailableProduct(
    val disclaimer: String? = null,
    val unavailableProducts: List<CheckoutDeliveryEstimationItem.Product>
) : DisplayableEcreditItem {
    companion object {
        fun create(
            disclaimer: String? = null,
            products: List<String>? = null
        ): WalletSummaryUnavailableProduct {
            return WalletSummaryUnavailableProduct(
                disclaimer = disclaimer,
                unavailableProducts = products?.map {
                    // Each name becomes a product with a null second field; a null names list
                    // yields an empty list instead.
                    CheckoutDeliveryEstimationItem.Product(it, null)
                } ?: emptyList()
            )
        }
    }
}
