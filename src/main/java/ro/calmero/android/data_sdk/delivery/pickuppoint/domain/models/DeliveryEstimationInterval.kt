/*
 * Serializable delivery estimation interval; every field has a default, so the no-argument
 * constructor yields an empty interval.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class DeliveryEstimationInterval(
    val start: String = "",
    val stop: String = "",
    val isWeekendDelivery: Boolean = false,
    val tax: Double = 0.0,
    val cost: CostDeliveryEstimate? = CostDeliveryEstimate(),
    val texts: DeliveryEstimationIntervalTexts? = DeliveryEstimationIntervalTexts(),
    val processedPrefix: String = "",
    val processedLabel: String = "",
    val costDisclaimer: String = "",
) : Serializable
