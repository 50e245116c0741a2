package ro.calmero.android.cleancode.favorites.presentation.model

import ro.calmero.android.holders.Currency

/**
 * A total shown a second time in the currency the shop is moving to.
 */
data class TransitionPrice(
        val price: Double,
        val currency: Currency?
)
