package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A field a payment method asks for at checkout: a text to type or a box to tick, its label and
 * the message shown while a required one is missing.
 */
class PaymentInfoExtra(
    @SerializedName("input")
    val input: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("required")
    val required: Boolean = false,
    @SerializedName("read_only")
    val readOnly: Boolean = false,
    @SerializedName("visible")
    val visible: Boolean = true,
    @SerializedName("notification")
    val notification: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("label_html")
    val labelHtml: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("values")
    val values: List<PaymentInfoExtraValue>? = null
) : Serializable {
    companion object {
        const val TYPE_TEXT = "text"
        const val TYPE_CHECKBOX = "checkbox"
    }
}
