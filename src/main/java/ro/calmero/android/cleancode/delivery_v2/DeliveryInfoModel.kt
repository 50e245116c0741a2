package ro.calmero.android.cleancode.delivery_v2

import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location
import ro.calmero.android.holders.PickupPoint

/**
 * Where a product's delivery is estimated to: the user's location, the favourite pickup point and the one recommended
 * nearest to the user, and whether the product may go to a pickup point at all.
 */
data class DeliveryInfoModel(
    val location: Location? = null,
    val favPickupPoint: PickupPoint? = null,
    val recPickupPoint: PickupPoint? = null,
    val isPickupPointDeliveryEnabled: Boolean = false
) {

    /**
     * Gathers the delivery info as its lookups answer, one after another; build() takes a snapshot.
     */
    class Builder {
        private var info = DeliveryInfoModel()

        fun enablePickupPointDelivery(enabled: Boolean) = apply { info = info.copy(isPickupPointDeliveryEnabled = enabled) }

        fun withLocation(location: Location?) = apply { info = info.copy(location = location) }

        fun withFavPickupPoint(pickupPoint: PickupPoint?) = apply { info = info.copy(favPickupPoint = pickupPoint) }

        fun withRecPickupPoint(pickupPoint: PickupPoint?) = apply { info = info.copy(recPickupPoint = pickupPoint) }

        fun build(): DeliveryInfoModel = info
    }
}
