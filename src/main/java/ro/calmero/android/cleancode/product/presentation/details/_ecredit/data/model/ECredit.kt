package ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The credit offers for one product: the installment shown on the product page and the lenders'
 * products.
 */
data class ECredit(
    @SerializedName("credit_installment")
    val credit_installment: CreditInstallment? = null,
    @SerializedName("products")
    val products: List<ECreditProduct>? = null
) : Serializable {

    /**
     * The installment shown on the product page.
     */
    val bestInstallment: CreditInstallment?
        get() = credit_installment
}
