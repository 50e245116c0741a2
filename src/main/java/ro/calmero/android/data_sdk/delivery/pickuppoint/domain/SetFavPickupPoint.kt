/*
 * Request carrying a pickup point and an optional referer, which defaults to null, under an
 * infinite TTL.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPoint

data class SetFavPickupPoint(
    val pickupPoint: PickupPoint,
    val referer: String? = null
) : PickupPointRequest(ttl = TTL.Infinite)
