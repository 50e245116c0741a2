/*
 * Request for regions with delivery points, optionally filtered by offer ids.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

data class GetDeliveryPointsRegions(val offerIds: Map<String, String>?) : LocationRequest()
