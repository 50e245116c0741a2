/*
 * Requests the nearest pickup point by locality and region. The coordinates may be null, but the
 * offer ids may not.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL

data class GetNearestPickupPoint(
    val localityId: Int,
    val regionId: Int,
    val latitude: Double?,
    val longitude: Double?,
    val offerIds: Map<String, String>
) : PickupPointRequest(ttl = TTL.Infinite)
