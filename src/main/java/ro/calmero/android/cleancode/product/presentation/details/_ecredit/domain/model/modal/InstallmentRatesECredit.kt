/*
 * Wraps the list of rate options as one displayable installment item.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.modal

data class InstallmentRatesECredit(
    val list: List<InstallmentRate>
) : DisplayableInstallmentItem
