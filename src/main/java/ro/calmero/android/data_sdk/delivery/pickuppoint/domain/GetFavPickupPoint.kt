/*
 * Parameterless singleton request for the favourite pickup point, with an infinite TTL.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.core.TTL

data object GetFavPickupPoint : PickupPointRequest(ttl = TTL.Infinite)
