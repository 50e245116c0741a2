package ro.calmero.android.cleancode.checkout_new.domain.model

import java.io.Serializable
import ro.calmero.android.cleancode.cart.data.model.CartData

/**
 * The cart that the checkout goes on with, handed on through the checkout steps.
 */
class CartInfo(val cartData: CartData? = null) : Serializable
