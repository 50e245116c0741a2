/*
 * Adds null-tolerant converters used by WalletInstallmentLayout.create. Each returns null for a
 * null receiver. Otherwise one copies the promo's label and text, and the other resolves the
 * method name through CheckoutPaymentType.fromApiValue.
 */
@file:JvmName("WalletInstallmentLayoutKt")

package ro.calmero.android.cleancode.product.presentation.details._wallet.domain

import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutPaymentType
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductInstallmentLayoutPromo
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWalletPaymentMethod
import ro.calmero.android.holders.CheckoutPaymentLayout

fun ProductInstallmentLayoutPromo?.toCheckoutPaymentPromo(): CheckoutPaymentLayout.Promo? {

    return this?.run {
        CheckoutPaymentLayout.Promo(
            label = this.label,
            text = this.text
        )
    }
}

fun ProductWalletPaymentMethod?.toCheckoutPaymentType(): CheckoutPaymentType? {
    return this?.run { CheckoutPaymentType.fromApiValue(this.name) }
}
