package ro.calmero.android.cleancode.cart_new.domain

/**
 * A row of the cart list.
 */
interface CartDisplayableItem
