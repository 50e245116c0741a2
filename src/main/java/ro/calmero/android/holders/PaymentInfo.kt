package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.checkout.payment.data.model.CardGeniusDisclaimer

/**
 * One way of paying the cart (a card, paying later, in slices): whether it shows and for whom, why it is off,
 * the fields it asks for, its texts and, for paying in parts, its instalments.
 */
data class PaymentInfo(
    @SerializedName("visible")
    val visible: Boolean = false,
    @SerializedName("visibility_options")
    val visibilityOptions: VisibilityOptions? = null,
    @SerializedName("disabled_message")
    val disabledMessage: String? = null,
    @SerializedName("extra_fields")
    val extraFields: List<PaymentInfoExtra>? = null,
    @SerializedName("labels")
    val labels: PaymentInfoLabel? = null,
    @SerializedName("position")
    val position: Int = 0,
    @SerializedName("installment_plan")
    val installmentPlan: PaymentInstallmentPlan? = null,
    @SerializedName("genius_disclaimer")
    val geniusDisclaimer: CardGeniusDisclaimer? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("is_available")
    val isAvailable: Boolean = false,
    @SerializedName("notification")
    val notification: String? = null
) : Serializable {
    /** Whether the method shows when the cart is billed to a person. */
    data class VisibilityOptions(@SerializedName("individual") val individual: Boolean = false) : Serializable
}

/** A choice of a dropdown field: the value sent and the text shown. */
data class PaymentInfoExtraValue(
    @SerializedName("value") val value: String? = null,
    @SerializedName("label") val label: String? = null
) : Serializable

/** The texts of a payment method. */
data class PaymentInfoLabel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("card_description") val cardDescription: String? = null,
    @SerializedName("extra_description") val extraDescription: String? = null,
    @SerializedName("short_description") val shortDescription: String? = null,
    @SerializedName("disclaimer") val disclaimer: String? = null
) : Serializable

/** The instalments of paying in parts, with their texts. */
data class PaymentInstallmentPlan(
    @SerializedName("description") val description: String? = null,
    @SerializedName("disclaimer") val disclaimer: String? = null,
    @SerializedName("installments") val installments: List<PaymentInstallmentPlanItem>? = null
) : Serializable

/** One instalment: when it is due and how much. */
data class PaymentInstallmentPlanItem(
    @SerializedName("date") val date: String? = null,
    @SerializedName("amount") val amount: Double = 0.0
) : Serializable
