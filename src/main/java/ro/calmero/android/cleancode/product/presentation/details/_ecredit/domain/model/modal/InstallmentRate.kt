/*
 * One installment count option, with a mutable flag marking the chosen one.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.modal

data class InstallmentRate(
    val rateCount: Int,
    var isSelected: Boolean = false
)
