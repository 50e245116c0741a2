/*
 * Asks for available pickup points by locality and optional offer ids, with an infinite TTL.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL

data class GetAvailablePickupPoints(
    val localityId: Int, val offerIds: Map<String, String>?
) : PickupPointRequest(ttl = TTL.Infinite)
