package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model

import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.Installment

/**
 * Paying by card in instalments: the plans the cards give for the offer and the one chosen.
 */
data class ECreditItemCardInstallments(
    val installments: List<Installment>,
    val selected: Installment
) : DisplayableEcreditItem
