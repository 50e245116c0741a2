package ro.calmero.android.cleancode.delivery_v2._estimation.util

import ro.calmero.android.cleancode._common.extensions.toInt
import ro.calmero.android.cleancode.checkout_new.util.getDefaultCourierParams
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.DeliveryEstimationInterval
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.PickupPoint

/** The courier types a delivery estimate is asked for: the same as the checkout's. */
fun getDeliveryEstimationParamsCourierType(): Map<String, String> = getDefaultCourierParams()

fun getDeliveryEstimationParamsBuyback(isBuybackChecked: Boolean): Map<String, String> =
    mapOf("is_buyback_checked" to isBuybackChecked.toInt().toString())

/** Where the delivery goes; without a locality the server can't estimate it. */
fun getDeliveryEstimationParamsLocalitiesType(locality: Locality?): Map<String, String> =
    locality?.let { mapOf("locality_id" to it.id.toString()) }.orEmpty()

fun getDeliveryEstimationParamsPickupPointType(pickupPoint: PickupPoint?): Map<String, String> =
    pickupPoint?.id?.let { mapOf("pickup_point_id" to it) }.orEmpty()

fun Offer.getDeliveryEstimationOfferIdsType(): Map<String, String> = mapOf("offer_ids[0]" to id.toString())

/**
 * The standard interval of the delivery to [pickupPoint], or null where the estimate has none for it (the offers
 * can't go there, or no point was given).
 */
fun GetNewDeliveryEstimationResponse?.getDefaultIntervalForPickupPoint(pickupPoint: PickupPoint?): DeliveryEstimationInterval? {
    val id = pickupPoint?.id ?: return null
    return this?.data?.estimates?.pickup.orEmpty().firstOrNull { it.pickupPoint?.id == id }
        ?.intervals?.defaultIntervals?.firstOrNull()
}
