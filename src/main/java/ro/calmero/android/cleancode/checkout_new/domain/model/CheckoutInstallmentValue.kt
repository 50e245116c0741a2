package ro.calmero.android.cleancode.checkout_new.domain.model

import ro.calmero.android.holders.InstallmentOption

/**
 * A financing offer with the instalment of it that the user picked.
 */
data class CheckoutInstallmentValue(val option: InstallmentOption, val installment: InstallmentOption.Installment)
