/*
 * Cart response model filled from JSON by Gson, with each constructor property bound to a wire key
 * through SerializedName and most keys optional. Two derived getters sit on top of the raw fields,
 * exchangeRates and cartGroupings, and both rebuild their lists from the stored properties on
 * every access instead of caching. The class is also Java Serializable, so instances can be passed
 * around as serialized objects.
 */
package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValue
import ro.calmero.android.cleancode.cart_new.domain.model.CartGrouping
import ro.calmero.android.cleancode.cart_new.domain.model.toCartGrouping
import ro.calmero.android.cleancode.checkout.payment.data.model.ExchangeRate
import ro.calmero.android.cleancode.checkout_new.data.model.BillingInformation
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRemoteEntity
import ro.calmero.android.holders.CartGroupingRemoteEntity
import ro.calmero.android.holders.Currency
import ro.calmero.android.holders.DeliveryInformationGroup
import ro.calmero.android.holders.DeliveryNotificationText
import ro.calmero.android.holders.EmptyMessage
import ro.calmero.android.holders.GreenTax
import ro.calmero.android.holders.InstallmentOption
import ro.calmero.android.holders.LoyaltyPoints
import ro.calmero.android.holders.PaymentInformation
import ro.calmero.android.holders.RecycleWarranty
import ro.calmero.android.holders.Url
import ro.calmero.android.holders.VendorCart

/**
 * Equality, hashing and copy come from the constructor properties. billingInformation is the only
 * var, so assigning it after construction changes what equals and hashCode report for that
 * instance.
 */
data class CartData(
    @SerializedName("total")
    val total: Double,

    @SerializedName("subtotal")
    val subtotal: Double,

    @SerializedName("currency")
    val currency: Currency? = null,

    @SerializedName("discounts")
    val discounts: Double = 0.0,

    @SerializedName("discounts_vouchers")
    val discountVouchers: Double = 0.0,

    @SerializedName("discounts_loyalty")
    val discountLoyalty: Double = 0.0,

    @SerializedName("shipping_tax_delivery")
    val shippingTax: Double = 0.0,

    @SerializedName("shipping_tax_payment_additional")
    val shippingTaxAdditional: Double = 0.0,

    @SerializedName("vendor_cart")
    val _vendorCart: List<VendorCart>? = null,

    @SerializedName("cart_grouping")
    val cartGroupingsRemoteEntity: List<CartGroupingRemoteEntity>? = null,

    @SerializedName("delivery_information")
    val deliveryInformation: DeliveryInformationGroup? = null,

    @SerializedName("payment_information")
    val paymentInformation: PaymentInformation? = null,

    @SerializedName("installments_options")
    val installmentOptions: List<InstallmentOption>? = null,

    @SerializedName("vouchers")
    val vouchers: List<VoucherRemoteEntity>? = null,

    @SerializedName("save_card_data")
    val hasCardDataSaved: Boolean = false,

    @SerializedName("delivery_notification_text")
    val deliveryNotificationText: DeliveryNotificationText? = null,

    @SerializedName("loyalty_points")
    val loyaltyPoints: LoyaltyPoints? = null,

    @SerializedName("display_add_donation")
    val hasDisplayAddDonation: Boolean = false,

    @SerializedName("donation_values")
    val donationData: CartDonationEntity? = null,

    @SerializedName("green_tax")
    val greenTax: GreenTax? = null,

    @SerializedName("total_products")
    val totalProducts: Int = 0,

    @SerializedName("has_agree_terms")
    val hasAgreeTerms: Boolean = false,

    @SerializedName("url")
    val url: Url? = null,

    @SerializedName("empty")
    val isEmpty: Boolean = false,

    @SerializedName("message")
    val emptyMessage: EmptyMessage? = null,

    @SerializedName("genius_upsell_widget")
    val geniusUpsell: GeniusUpsell? = null,

    @SerializedName("billing_information")
    var billingInformation: BillingInformation? = null,

    @SerializedName("genius_order_value")
    val geniusOrderValue: GeniusOrderValue? = null,

    @SerializedName("costs_with_genius")
    val geniusCosts: CartGeniusCosts? = null,

    @SerializedName("shipping_tax_before_discount")
    val shippingTaxBeforeDiscount: Double? = null,

    @SerializedName("fx_rates")
    private val _exchangeRates: List<ExchangeRate>? = null,

    @SerializedName("recycle_warranties")
    val recycleWarranty: RecycleWarranty? = null,

    @SerializedName("genius")
    val genius: Genius? = null,

    @SerializedName("wallet_cart_widget")
    val walletCartWidget: WalletCartWidget? = null,

    @SerializedName("currency_transition_price")
    val currencyTransitionPrice: CartCurrencyTransitionPrice? = null,

    @SerializedName("installments_default_option")
    val installmentsDefaultOption: Int? = null,

    @SerializedName("applicable_vouchers")
    val applicableVouchers: List<VoucherRemoteEntity>? = null
) : Serializable {

    // Prepends an identity rate (1.0) for the base currency of the first entry.
    val exchangeRates: List<ExchangeRate>
        get() {
            // orEmpty turns a missing fx_rates key into an empty list, and toMutableList gives a
            // fresh list each call, so the insertion below never touches the stored list.
            return _exchangeRates.orEmpty()
                .toMutableList()
                .apply {
                    // With no rates the result stays empty and no identity entry is added.
                    // Otherwise only the first entry's base currency is used: n entries whose
                    // first has base X come back as n+1 entries, headed by X to X at 1.0 flagged
                    // as base, and later entries are not checked.
                    firstOrNull()?.let { baseCurrency ->
                        add(0, baseCurrency.copy(toCurrency = baseCurrency.baseCurrency, fxRate = 1.0, isBaseCurrency = true))
                    }
                }
        }

    // Remote groupings win only when the list is present and non-empty, so an empty cart_grouping
    // array falls back to vendor_cart. For example, cart_grouping [] with two vendor carts gives
    // two groupings built from the vendor carts. If both are null the result is an empty list, and
    // the mapping runs again on every read.
    val cartGroupings: List<CartGrouping>
        get() =
            cartGroupingsRemoteEntity?.takeIf { it.isNotEmpty() }
                ?.map { cartGroupingRemoteEntity ->
                    cartGroupingRemoteEntity.toCartGrouping()
                }
                ?: _vendorCart?.map { vendorCart ->
                    vendorCart.toCartGrouping()
                }
                ?: emptyList()

    companion object {
        // Pinning the version id keeps serialized instances readable after compatible edits to the
        // class. Changing this value makes older serialized forms fail to deserialize.
        private const val serialVersionUID = -8289061798053836258L
    }
}
