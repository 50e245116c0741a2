/*
 * Requests pickup points within a radius of a coordinate, with optional offer IDs and an infinite
 * TTL.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL

data class GetPickupPointsWithLocation(
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
    val offerIds: Map<String, String>?
) : PickupPointRequest(ttl = TTL.Infinite)
