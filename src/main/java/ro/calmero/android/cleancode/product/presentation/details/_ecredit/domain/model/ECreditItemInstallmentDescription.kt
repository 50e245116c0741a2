package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model

import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.ECreditProduct
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.Installment

/**
 * One lender's plan for the number of instalments chosen: the lender, its page and the plan's figures.
 */
data class ECreditItemInstallmentDescription(
    val creditProductId: Int,
    val name: String?,
    val description: String?,
    val link: String?,
    val installment: Installment
) : DisplayableEcreditItem {
    companion object {
        /** Null when the lender offers no plan of that many instalments. */
        fun create(product: ECreditProduct, count: Int): ECreditItemInstallmentDescription? =
            product.installments?.firstOrNull { it.count == count }?.let {
                ECreditItemInstallmentDescription(
                    product.id, product.name, product.description,
                    product.link?.formattedUrl, it
                )
            }
    }
}
