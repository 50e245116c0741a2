package ro.calmero.android.cleancode.checkout_new.domain.model

import java.io.Serializable

/**
 * The cart that the checkout goes on with, handed on through the checkout steps.
 */
class CartInfo : Serializable
