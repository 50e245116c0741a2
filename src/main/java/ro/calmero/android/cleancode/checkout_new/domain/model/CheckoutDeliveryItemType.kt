package ro.calmero.android.cleancode.checkout_new.domain.model

/**
 * Where a checkout delivery item takes the order: to an address by courier, or to a pickup point.
 */
enum class CheckoutDeliveryItemType { Courier, PickupPoint }
