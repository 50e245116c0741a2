/*
 * Request for a region's localities with delivery points, optionally filtered by offers.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

data class GetDeliveryPointsLocalities(
    val regionId: Int,
    val offerIds: Map<String, String>?
) : LocationRequest()
