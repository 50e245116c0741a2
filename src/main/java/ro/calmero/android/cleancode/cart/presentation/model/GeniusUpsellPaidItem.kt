package ro.calmero.android.cleancode.cart.presentation.model

import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem

/**
 * The cart row that offers the paid Genius membership.
 */
object GeniusUpsellPaidItem : CartDisplayableItem
