package ro.calmero.android.cleancode.checkout_new.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the checkout chose before for this user: the financing offer and the instalment count.
 */
data class CartDefaultsData(
    @SerializedName("ecredit_product")
    val eCreditProduct: Int? = null,
    @SerializedName("ecredit_installments")
    val eCreditInstallments: Int? = null
) : Serializable
