package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.modal

/**
 * One row inside an installment group of the eCredit screen.
 */
interface DisplayableInstallmentItem
