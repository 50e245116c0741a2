/*
 * Requests the nearest pickup point with estimates, for an address id and string parameters.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL

data class GetNearestPickupPointWithEstimates(
    val addressId: Int, val params: Map<String, String>
) : PickupPointRequest(ttl = TTL.Infinite)
