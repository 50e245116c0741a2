package ro.calmero.android.cleancode.cart.presentation.model

/**
 * A row of the regular cart.
 */
interface DisplayableItem
