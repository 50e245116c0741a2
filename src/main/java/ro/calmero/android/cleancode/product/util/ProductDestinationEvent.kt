package ro.calmero.android.cleancode.product.util

import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/** Where a listing sends the user: a product's page or offers, a dialog, or back out of the listing. */
data class ProductDestinationEvent(
    val destination: Destination,
    val product: Product? = null,
    val trackingData: TrackingData? = null,
    val data: Any? = null
) {
    enum class Destination { Details, ResealedOffers, OtherOffers, ShowroomReservation, InstallationService, GeniusExclusive, Finish }
}
