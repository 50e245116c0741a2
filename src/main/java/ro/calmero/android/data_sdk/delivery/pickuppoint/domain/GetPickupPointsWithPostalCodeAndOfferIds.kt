/*
 * Requests pickup points for a postal code, with optional offer IDs and an infinite TTL.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL

data class GetPickupPointsWithPostalCodeAndOfferIds(
    val postalCode: String,
    val offerIds: Map<String, String>?
) : PickupPointRequest(ttl = TTL.Infinite)
