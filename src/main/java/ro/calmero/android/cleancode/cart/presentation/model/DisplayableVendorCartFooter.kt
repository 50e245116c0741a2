/*
 * Holds the sums a vendor's footer row shows. `create` copies them straight from a `VendorCart`
 * and formats the recycling fee's price with the currency's display name, so the row needs no
 * further lookups. It serves both the regular cart and the new cart list.
 */
package ro.calmero.android.cleancode.cart.presentation.model

import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem
import ro.calmero.android.holders.CurrencyTransitionPrice
import ro.calmero.android.holders.VendorCart
import ro.calmero.android.utils.PriceUiBuilder

/**
 * The sums of one vendor's part of the cart: its products, their total and the delivery cost.
 */
data class DisplayableVendorCartFooter(
    val id: Int?,
    val numberOfProducts: Int,
    val totalPrice: Double,
    val deliveryTax: Double,
    val currency: String,
    val totalCurrencyTransitionPrice: CurrencyTransitionPrice? = null,
    val deliveryTaxCurrencyTransitionPrice: CurrencyTransitionPrice? = null,
    val recycleWarrantyLabel: String? = null,
    val recycleWarrantyPriceValue: CharSequence? = null,
    val shouldDisplayConcatenatedDeliveryTax: Boolean = false
) : DisplayableItem, CartDisplayableItem {

    companion object {
        @JvmStatic
        fun create(currencyDisplay: String?, vendorCart: VendorCart): DisplayableVendorCartFooter =
            DisplayableVendorCartFooter(
                id = vendorCart.id,
                numberOfProducts = vendorCart.totalItems,
                totalPrice = vendorCart.totalPrice,
                deliveryTax = vendorCart.deliveryTax,
                currency = currencyDisplay.orEmpty(),
                totalCurrencyTransitionPrice = vendorCart.totalCurrencyTransitionPrice,
                deliveryTaxCurrencyTransitionPrice = vendorCart.deliveryTaxCurrencyTransitionPrice,
                recycleWarrantyLabel = vendorCart.recycleWarranty?.label,
                recycleWarrantyPriceValue = vendorCart.recycleWarranty?.total?.let {
                    // The label is copied whether or not the fee has a total. A fee without a
                    // total keeps its label but gets no price. A null `currencyDisplay` reaches
                    // the builder as null, while the `currency` field above gets an empty string
                    // instead.
                    PriceUiBuilder.Builder(it).withCurrency(currencyDisplay).build()
                }
            )
    }
}
