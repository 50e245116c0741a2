package ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One credit option: the number of monthly installments, the price of each and the rates.
 */
data class CreditInstallment(
    @SerializedName("installment")
    val installment: Int = 0,
    @SerializedName("installment_price")
    val installment_price: Double = 0.0,
    @SerializedName("interest_rate")
    val interest_rate: Double = 0.0,
    @SerializedName("apr")
    val apr: String? = null,
    @SerializedName("display_count")
    val displayCount: Boolean? = null,
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("link")
    val link: String? = null
) : Serializable {

    /**
     * The number of installments.
     */
    val count: Int
        get() = installment

    /**
     * The price of one installment.
     */
    val value: Double
        get() = installment_price
}
