/*
 * Response that adds a nullable pickup points payload to the BaseResponseEmag fields.
 */
package ro.calmero.android.responses

data class GeolocationPickupPointsResponse(
    val data: GeolocationPickupPointsData?
) : BaseResponseEmag()
