package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How the cart can be paid: the payment methods the shop offers for it ("numerar", "card", ...), and
 * what paying in instalments asks for.
 */
data class PaymentInformation(
    @SerializedName("payment_methods")
    val paymentMethods: List<String>? = null,
    @SerializedName("installments")
    val installments: Installments? = null,
    @SerializedName("card")
    val card: PaymentInfo? = null,
    @SerializedName("payment_method_slice")
    val paymentMethodSlice: PaymentInfo? = null,
    @SerializedName("payment_method_bnpl2")
    val paymentMethodBnpl2: PaymentInfo? = null
) : Serializable {
    /** What paying in instalments asks for: the extra fields of the checkout. */
    class Installments(
        @SerializedName("extras")
        val extras: List<PaymentInfoExtra>? = null
    ) : Serializable
}
