/*
 * Converts a pickup point's coordinates into a Google Maps LatLng.
 */
package ro.calmero.android.cleancode._common.extensions

import com.google.android.gms.maps.model.LatLng
import ro.calmero.android.holders.PickupPoint

fun PickupPoint.Coordinates.asLatLng(): LatLng = LatLng(latitude, longitude)
