/*
 * Response that adds a nullable delivery estimate payload to the BaseResponseEmag fields.
 */
package ro.calmero.android.responses

data class ProductDeliveryEstimatesResponse(
    val data: ProductDeliveryEstimateData?
) : BaseResponseEmag()
