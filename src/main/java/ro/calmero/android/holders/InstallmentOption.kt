package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A financing offer for paying the cart in instalments (a bank's credit): the counts it offers with
 * each monthly value, its terms or description, and the checkout fields it does not need.
 */
class InstallmentOption(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("installments")
    val installments: List<Installment>? = null,
    @SerializedName("terms_html")
    val termsHtml: String? = null,
    @SerializedName("description_html")
    val descriptionHtml: String? = null,
    @SerializedName("hidden_fields")
    val hiddenFields: List<String>? = null
) : Serializable {

    class Installment(
        @SerializedName("count")
        val count: Int? = null,
        @SerializedName("value")
        val value: Double = 0.0
    ) : Serializable
}
