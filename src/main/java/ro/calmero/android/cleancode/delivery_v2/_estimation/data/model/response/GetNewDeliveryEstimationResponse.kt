/*
 * Gson reads the new estimate answer as a nesting of data, then per-kind delivery lists, then each
 * delivery's offer ids, point and intervals. Every field has a default, so keys missing from the
 * answer leave null or false.
 */
package ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.DeliveryEstimationInterval
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.DeliveryEstimationIntervals
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.responses.BaseResponseEmag

/**
 * A product's delivery estimate: the fastest delivery, and each delivery by courier and to a pickup point (one per
 * seller of the offers asked about).
 */
class GetNewDeliveryEstimationResponse(
    @SerializedName("data") val data: Data? = null
) : BaseResponseEmag() {

    /**
     * isError defaults to false, so only an explicit true from the server marks an error.
     */
    class Data(
        @SerializedName("is_error") val isError: Boolean = false,
        @SerializedName("fastest_delivery") val fastestDelivery: DeliveryEstimationInterval? = null,
        @SerializedName("estimates") val estimates: Estimates? = null
    )

    /**
     * Courier and pickup deliveries come as separate lists; getDefaultIntervalForPickupPoint
     * searches only the pickup one.
     */
    class Estimates(
        @SerializedName("courier") val courier: List<Delivery>? = null,
        @SerializedName("pickup") val pickup: List<Delivery>? = null
    )

    /**
     * The pickup point's id is what getDefaultIntervalForPickupPoint matches a chosen point
     * against, and the first default interval of the match is taken.
     */
    class Delivery(
        @SerializedName("offer_ids") val offerIds: List<String>? = null,
        @SerializedName("delivery_point") val pickupPoint: PickupPoint? = null,
        @SerializedName("estimates") val intervals: DeliveryEstimationIntervals? = null
    )
}
