package ro.calmero.android.cleancode.delivery_v2._estimation.data.model

/**
 * When an offer arrives (start, an ISO date) and what its delivery costs; texts, when given, are
 * the server's own title and description of the estimate.
 */
data class DeliveryEstimationInterval(
    val start: String? = null,
    val shippingCost: Double = 0.0,
    val texts: Texts? = null
) {
    data class Texts(
        val title: String? = null,
        val description: String? = null
    )
}
