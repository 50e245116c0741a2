package ro.calmero.android.cleancode.cart.presentation.model

import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem

/**
 * The heading of an empty cart, which differs for a visitor and a signed-in user.
 */
data class EmptyStateHeaderData(val userIsLoggedIn: Boolean) : CartDisplayableItem
