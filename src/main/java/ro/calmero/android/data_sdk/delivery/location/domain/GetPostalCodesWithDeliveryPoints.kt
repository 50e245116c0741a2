/*
 * Request for postal codes with delivery points, by code and optional offers.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

data class GetPostalCodesWithDeliveryPoints(
    val postalCode: String,
    val offerIds: Map<String, String>?
) : LocationRequest()
