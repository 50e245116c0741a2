/*
 * Builds the cart totals row from CartData: the amounts, a currency label, delivery and
 * recycle-warranty data, an optional transition price summary and the applied vouchers. The
 * companion factory is the only place where the Genius, euro-display and voucher-personalization
 * flags decide which figures appear, so callers pass those flags there.
 */
package ro.calmero.android.cleancode.cart.presentation.model

import kotlin.jvm.JvmStatic

import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.toDomain
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRemoteEntity
import ro.calmero.android.holders.DeliveryInformationGroup
import ro.calmero.android.holders.RecycleWarranty

data class DisplayableCartTotal(
    val total: Double,
    val subTotal: Double,
    val discountVouchers: Double,
    val discountLoyalty: Double,
    val shippingTax: Double,
    val currency: String?,
    val deliveryInformationGroup: DeliveryInformationGroup?,
    val shippingTaxBeforeGeniusApplied: Double?,
    val recycleWarranty: RecycleWarranty?,
    val currencyTransitionPriceSummary: CurrencyTransitionPriceSummaryItem? = null,
    val usedVouchers: List<Voucher>,
    val isPersonalizationVouchersEnabled: Boolean = false
) : DisplayableItem, CartDisplayableItem {
    companion object {
        @JvmStatic
        fun create(
            cartData: CartData,
            useGeniusDeliveryCosts: Boolean = false,
            isEuroPriceDisplayed: Boolean = false,
            isPersonalizationVouchersEnabled: Boolean = false
        ): DisplayableCartTotal {
            // The currency stays null when either the currency or its name is missing. The
            // transition summary is built with the same Genius flag, then dropped to null unless
            // isEuroPriceDisplayed is true. Only vouchers marked as applied are kept, and missing
            // voucher data gives an empty list.
            return DisplayableCartTotal(
                total = if (useGeniusDeliveryCosts && cartData.geniusCosts != null) {
                    // The Genius total and shipping tax are switched together, and only when the
                    // flag is set and geniusCosts is present.
                    cartData.geniusCosts.total
                } else cartData.total,
                subTotal = cartData.subtotal,
                discountVouchers = cartData.discountVouchers,
                discountLoyalty = cartData.discountLoyalty,
                shippingTax = if (useGeniusDeliveryCosts && cartData.geniusCosts != null) {
                    cartData.geniusCosts.shippingTax
                } else cartData.shippingTax,
                currency = cartData.currency?.takeIf { it.name != null }?.name?.display,
                deliveryInformationGroup = cartData.deliveryInformation,
                shippingTaxBeforeGeniusApplied = if (useGeniusDeliveryCosts && cartData.geniusCosts != null) {
                    // When Genius costs are applied, the regular shipping tax is reported as the
                    // fee before the reduction.
                    cartData.shippingTax
                } else {
                    // Otherwise the pre-discount tax is kept only when it is strictly greater:
                    // 20.0 against 15.0 stays, while 15.0 against 15.0 becomes null.
                    cartData.shippingTaxBeforeDiscount
                        ?.takeIf { it > cartData.shippingTax }
                },
                recycleWarranty = cartData.recycleWarranty,
                currencyTransitionPriceSummary = CurrencyTransitionPriceSummaryItem.create(
                    cartData.currencyTransitionPrice,
                    useGeniusDeliveryCosts
                )?.takeIf { isEuroPriceDisplayed },
                isPersonalizationVouchersEnabled = isPersonalizationVouchersEnabled,
                usedVouchers = cartData.applicableVouchers?.filter { it.isApplied }?.map(VoucherRemoteEntity::toDomain) ?: emptyList()
            )
        }
    }
}
