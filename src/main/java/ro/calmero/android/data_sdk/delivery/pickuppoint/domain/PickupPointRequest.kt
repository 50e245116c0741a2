/*
 * Sealed base of the pickup point requests; it passes its TTL, infinite by default, to
 * DataRequest.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class PickupPointRequest(
    ttl: TTL = TTL.Infinite
) : DataRequest(ttl)
