package ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.Url

/**
 * One lender's credit product and the installments it offers.
 */
data class ECreditProduct(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("link")
    val link: Url? = null,
    @SerializedName("is_preferred")
    val is_preferred: Boolean = false,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("common")
    val common: Boolean = false,
    @SerializedName("installments")
    val installments: List<CreditInstallment>? = null
) : Serializable
