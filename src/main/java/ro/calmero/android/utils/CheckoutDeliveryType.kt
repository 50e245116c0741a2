package ro.calmero.android.utils

/**
 * How the items of an order reach the customer.
 */
enum class CheckoutDeliveryType {
    Courier,
    CourierWithPickup,
    Pickup,
    Electronic
}
