package ro.calmero.android.cleancode.delivery_v2._estimation.util

/**
 * The page a delivery estimate is asked for.
 */
enum class DeliveryEstimationSourceType {
    Product
}
