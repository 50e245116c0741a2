/*
 * Builds the delivery estimation row from the estimation response and the user's delivery info,
 * formatting each chosen interval through DeliveryEstimationIntervalMapper. create picks at most
 * one courier interval and one pickup interval. The row exists when at least one of them does.
 */
package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.cleancode.delivery_v2.DeliveryInfoModel
import ro.calmero.android.cleancode.delivery_v2._estimation.data.mapper.DeliveryEstimationIntervalMapper
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.model.GeniusFastCheckoutInfo
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDefaultIntervalForPickupPoint
import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location
import ro.calmero.android.holders.PickupPoint

/**
 * When the shown offer arrives: by courier to the user's locality and to the pickup point chosen for the user, with
 * what Genius changes about it.
 */
class ProductDetailsItemDeliveryEstimation private constructor(
    val courierEstimation: CharSequence?,
    val pickupEstimation: CharSequence?,
    val location: Location?,
    val pickupPoint: PickupPoint?,
    val isFavoritePickUpPointEnabled: Boolean,
    val geniusInfo: GeniusFastCheckoutInfo?
) : DisplayableProductDetailsItem {

    override val SORT_ID = "delivery_estimation"

    companion object {
        fun create(
            source: ProductDomainLayer,
            deliveryEstimationItem: GetNewDeliveryEstimationResponse?,
            deliveryInfo: DeliveryInfoModel,
            deliveryEstimationIntervalMapper: DeliveryEstimationIntervalMapper,
            isFavoritePickUpPointEnabled: Boolean,
            unfairPriceEnabled: Boolean,
            geniusInfo: GeniusFastCheckoutInfo?
        ): ProductDetailsItemDeliveryEstimation? {
            // A product that does not allow estimation, or whose price is flagged unfair, gets no
            // row, whatever the response holds.
            if (!source.allowDeliveryEstimation || unfairPriceEnabled) return null
            // Only the first default interval of the first courier estimate is used; a null
            // anywhere along the chain leaves courier null.
            val courier = deliveryEstimationItem?.data?.estimates?.courier?.firstOrNull()?.intervals?.defaultIntervals?.firstOrNull()
            // The recommended pickup point wins over the favourite one; when both are null, null
            // is passed on.
            val pickupPoint = deliveryInfo.recPickupPoint ?: deliveryInfo.favPickupPoint
            // getDefaultIntervalForPickupPoint is an extension on the nullable response. Its
            // interval is dropped when pickup point delivery is switched off.
            val pickup = deliveryEstimationItem.getDefaultIntervalForPickupPoint(pickupPoint)
                ?.takeIf { deliveryInfo.isPickupPointDeliveryEnabled }
            // With neither interval there is nothing to show, for example with a null response and
            // pickup delivery switched off.
            if (courier == null && pickup == null) return null
            // The pickup point is passed only when a pickup interval was found, so a point never
            // shows without its estimate. The location comes from deliveryInfo in every case.
            return ProductDetailsItemDeliveryEstimation(
                courier?.let { deliveryEstimationIntervalMapper.map(it) },
                pickup?.let { deliveryEstimationIntervalMapper.map(it, pickupPoint) },
                deliveryInfo.location,
                pickupPoint.takeIf { pickup != null },
                isFavoritePickUpPointEnabled,
                geniusInfo
            )
        }
    }
}
