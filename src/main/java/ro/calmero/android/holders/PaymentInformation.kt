package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How the cart can be paid: the payment methods the shop offers for it ("numerar", "card", ...).
 */
class PaymentInformation(
    @SerializedName("payment_methods")
    val paymentMethods: List<String>? = null
) : Serializable
