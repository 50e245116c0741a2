package ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model

/**
 * One instalment plan of a credit or card offer, as the eCredit screen's spinners list them.
 */
typealias Installment = CreditInstallment
