/*
 * Requests delivery estimates from a source with string parameters, and never expires.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import ro.calmero.android.core.TTL

data class DeliveryEstimationRequest(
    val retryDelayTime: Long,
    val source: String,
    val params: Map<String, String>,
) : EstimationRequest(TTL.Infinite)
