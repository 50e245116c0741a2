/*
 * Holds two TransitionPrice values, one for the total and one for economies, compared by value.
 */
package ro.calmero.android.cleancode.favorites.presentation.model

data class FooterTransitionPrices(
        val currencyTransitionTotal: TransitionPrice,
        val currencyTransitionEconomies: TransitionPrice
)
