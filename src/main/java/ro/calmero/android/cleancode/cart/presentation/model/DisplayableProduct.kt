package ro.calmero.android.cleancode.cart.presentation.model

/**
 * A product row of the regular cart.
 */
class DisplayableProduct : DisplayableItem
