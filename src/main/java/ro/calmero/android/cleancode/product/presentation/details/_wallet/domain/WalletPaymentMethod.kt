/*
 * Pairs a checkout payment type with its payment info. The create factory returns null when the
 * info is missing, so every instance it builds holds a non-null paymentInfo.
 */
package ro.calmero.android.cleancode.product.presentation.details._wallet.domain

import java.io.Serializable
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutPaymentType
import ro.calmero.android.holders.PaymentInfo

data class WalletPaymentMethod(
    val paymentType: CheckoutPaymentType,
    val paymentInfo: PaymentInfo
) : Serializable {

    companion object {

        fun create(
            paymentType: CheckoutPaymentType,
            paymentInfo: PaymentInfo?
        ): WalletPaymentMethod? {
            return paymentInfo?.run {
                WalletPaymentMethod(
                    paymentType = paymentType,
                    paymentInfo = paymentInfo
                )
            }
        }
    }
}
