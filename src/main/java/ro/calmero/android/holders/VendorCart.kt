/*
 * Describes one vendor's part of a cart, parsed by Gson: item count, totals and delivery tax with
 * their currency-converted counterparts, line items, recycling warranty and free-delivery progress
 * data.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryInfoEntity

data class VendorCart(
    @SerializedName("vendor_id")
    val id: Int? = null,
    @SerializedName("vendor_name")
    val name: String? = null,
    @SerializedName("vendor_total_items")
    val totalItems: Int = 0,
    @SerializedName("vendor_total")
    val totalPrice: Double = 0.0,
    @SerializedName("vendor_delivery_tax")
    val deliveryTax: Double = 0.0,
    @SerializedName("vendor_lines")
    val vendorLines: List<VendorLine>? = null,
    val deliveryVendorName: String? = null,
    @SerializedName("recycle_warranties")
    val recycleWarranty: RecycleWarranty? = null,
    @SerializedName("shipping_tax_order_value")
    val freeDeliveryInfo: FreeDeliveryInfoEntity? = null,
    @SerializedName("vendor_total_currency_transition_price")
    val totalCurrencyTransitionPrice: CurrencyTransitionPrice? = null,
    @SerializedName("vendor_delivery_tax_currency_transition_price")
    val deliveryTaxCurrencyTransitionPrice: CurrencyTransitionPrice? = null
) : Serializable {
    companion object {
        /**
         * Pinned so Java deserialization does not fail on a recomputed ID after unrelated changes.
         */
        private const val serialVersionUID = -9128949254674536380L
    }
}
