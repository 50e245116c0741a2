/*
 * Requests pickup point info by a locality id held as a String.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL

data class GetPickupPointInfo(
    val localityId: String
) : PickupPointRequest(ttl = TTL.Infinite)
