/*
 * Describes a new delivery-estimation call with its retry delay, source, request number and string
 * parameters, and passes TTL.Infinite to EstimationRequest.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import ro.calmero.android.core.TTL

data class NewDeliveryEstimationRequest(
    val retryDelayTime: Long,
    val source: String,
    val requestNo: Int,
    val params: Map<String, String>
) : EstimationRequest(TTL.Infinite)
