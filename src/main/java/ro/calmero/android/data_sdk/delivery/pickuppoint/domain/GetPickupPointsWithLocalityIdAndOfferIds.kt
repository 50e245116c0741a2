/*
 * Requests pickup points for a locality with optional offer ids, under an infinite TTL.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL

data class GetPickupPointsWithLocalityIdAndOfferIds(
    val localityId: Int, val offerIds: Map<String, String>?
) : PickupPointRequest(ttl = TTL.Infinite)
