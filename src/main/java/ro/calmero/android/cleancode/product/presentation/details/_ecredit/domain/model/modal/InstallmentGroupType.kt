package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.modal

/**
 * The kind of an installment group; no group of the screen names one yet.
 */
enum class InstallmentGroupType
