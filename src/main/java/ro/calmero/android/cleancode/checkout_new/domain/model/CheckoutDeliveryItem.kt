package ro.calmero.android.cleancode.checkout_new.domain.model

import java.io.Serializable

/**
 * The delivery method chosen for the order, handed on through the checkout steps.
 */
class CheckoutDeliveryItem : DeliveryItem, Serializable
