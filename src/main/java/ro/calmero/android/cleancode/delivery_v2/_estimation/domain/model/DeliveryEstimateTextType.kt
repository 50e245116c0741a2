package ro.calmero.android.cleancode.delivery_v2._estimation.domain.model

/**
 * How an estimated delivery date is worded: by courier, within six hours, on a scheduled
 * interval, at an easybox, a showroom or a post office, a scheduled checkout interval, or at a
 * busy pickup point.
 */
enum class DeliveryEstimateTextType {
    Delivery,
    Delivery6h,
    Scheduled,
    Easybox,
    Showroom,
    Post,
    CheckoutScheduled,
    BusyPickup
}
