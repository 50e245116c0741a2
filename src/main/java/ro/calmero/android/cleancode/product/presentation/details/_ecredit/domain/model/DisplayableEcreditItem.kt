package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model

/**
 * One row of the eCredit screen's list.
 */
interface DisplayableEcreditItem
