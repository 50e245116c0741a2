/*
 * Gson model of the cart's sums in a target currency. Every field is nullable and defaults to
 * null, so any key the server leaves out stays null.
 */
package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.Currency

/**
 * The cart's sums in the currency the shop is moving to.
 */
data class CartCurrencyTransitionPrice(
    @SerializedName("total")
    val total: Double? = null,
    @SerializedName("subtotal")
    val subtotal: Double? = null,
    @SerializedName("discounts_vouchers")
    val discountsVouchers: Double? = null,
    @SerializedName("discounts_loyalty")
    val discountsLoyalty: Double? = null,
    @SerializedName("shipping_tax_delivery")
    val shippingTax: Double? = null,
    @SerializedName("currency")
    val currency: Currency? = null,
    @SerializedName("costs_with_genius")
    val costWithGenius: CostWithGenius? = null
) : Serializable {

    /**
     * The total and delivery cost as paid with Genius, plus the Genius discount; each is null when
     * the server omits it.
     */
    data class CostWithGenius(
        @SerializedName("total")
        val total: Double? = null,
        @SerializedName("shipping_tax_delivery")
        val shippingTax: Double? = null,
        @SerializedName("genius_discount")
        val geniusDiscount: Double? = null
    ) : Serializable
}
