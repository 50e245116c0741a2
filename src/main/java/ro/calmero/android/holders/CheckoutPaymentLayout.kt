package ro.calmero.android.holders

import java.io.Serializable

/**
 * How a payment method is laid out at checkout.
 */
class CheckoutPaymentLayout : Serializable {

    /**
     * A payment method's promotion: its label and the text that explains it.
     */
    data class Promo(
        val label: String? = null,
        val text: String? = null
    ) : Serializable
}
