package ro.calmero.android.cleancode.checkout_new.domain.model

/**
 * How a group of the order is delivered; the two courier types take weekend delivery.
 */
enum class CheckoutDeliveryType {
    Courier, CourierWithPickup, Pickup, Electronic;

    val isCourierType: Boolean
        get() = this == Courier || this == CourierWithPickup
}
