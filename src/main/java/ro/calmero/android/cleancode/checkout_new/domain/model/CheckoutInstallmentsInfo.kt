/*
 * Builds the checkout's installment data from the cart: the distinct installment counts offered by
 * any option, sorted ascending, plus the options, the payment extras and an optional preselected
 * product and count taken from cart defaults.
 */
package ro.calmero.android.cleancode.checkout_new.domain.model

import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.checkout_new.data.model.CartDefaultsData
import ro.calmero.android.holders.InstallmentOption
import ro.calmero.android.holders.PaymentInfoExtra

data class CheckoutInstallmentsInfo(val allInstallments: List<Int>,
                                    val options: List<InstallmentOption>, val extras: List<PaymentInfoExtra>,
                                    val preSelectedInstallmentProduct: Int? = null,
                                    val preSelectedInstallmentsCount: Int? = null,) {
    companion object {
        val empty = CheckoutInstallmentsInfo(allInstallments = listOf(), options = listOf(), extras = listOf())

        fun create(cartData: CartData, cartDefaultsData: CartDefaultsData? = null): CheckoutInstallmentsInfo {
            // Missing options become an empty list, so allInstallments is empty too.
            val options = cartData.installmentOptions ?: listOf()
            // Grouping by count keeps each count once, so options offering [6, 3] and [12, 6] give
            // [3, 6, 12]; a null count throws at the non-null assertion.
            val allInstallments = options.flatMap { it.installments ?: listOf() }
                    .groupBy { it.count }.keys.map { it!! }.sorted()
            val extras = cartData.paymentInformation?.installments?.extras ?: listOf()
            // Without cart defaults, both preselections stay null.
            return CheckoutInstallmentsInfo(
                    allInstallments = allInstallments,
                    options = options,
                    extras = extras,
                    preSelectedInstallmentProduct = cartDefaultsData?.eCreditProduct,
                    preSelectedInstallmentsCount = cartDefaultsData?.eCreditInstallments
            )
        }
    }
}
