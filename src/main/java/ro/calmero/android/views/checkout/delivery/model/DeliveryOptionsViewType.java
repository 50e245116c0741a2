package ro.calmero.android.views.checkout.delivery.model;

/**
 * The delivery options a checkout list shows: to an address by courier, or to a pickup point.
 */
public enum DeliveryOptionsViewType {
    COURIER, PICKUP
}
