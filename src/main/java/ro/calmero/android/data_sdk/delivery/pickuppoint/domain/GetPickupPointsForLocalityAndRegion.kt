/*
 * Requests pickup points for a locality and region, optionally filtered by offer ids, with an
 * infinite TTL.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL

data class GetPickupPointsForLocalityAndRegion(
    val localityId: Int,
    val regionId: Int,
    val offerIds: Map<String, String>?
) : PickupPointRequest(ttl = TTL.Infinite)
