package ro.calmero.android.cleancode.product.presentation.details.util

import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse

/**
 * What the Genius trial offer is asked for, from the product's delivery estimate: the day the fastest delivery may
 * arrive and whether it may go to a pickup point; none without a fastest delivery.
 */
fun buildGeniusTrialQueryParams(data: GetNewDeliveryEstimationResponse.Data?): MutableMap<String, Any>? {
    val deliveryDate = data?.fastestDelivery?.start ?: return null
    return mutableMapOf(
        "delivery_date" to deliveryDate,
        "has_easybox" to if (data.estimates?.pickup.isNullOrEmpty()) 0 else 1
    )
}
