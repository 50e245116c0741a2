/*
 * Request carrying string parameters, passing TTL.Infinite to its EstimationRequest base.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import ro.calmero.android.core.TTL

data class FastDeliveryEstimationRequest(
        val params: Map<String, String>
) : EstimationRequest(TTL.Infinite)
