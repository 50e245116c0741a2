/*
 * Clears stored delivery data by clearing location data first and pickup point data second, as one
 * Completable.
 */
package ro.calmero.android.cleancode.delivery_v2.utils

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.delivery_v2._location.data.source.LocationDataSource
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.source.PickupPointDataSource

class ClearDeliveryDataTask(
    private val locationRepo: LocationDataSource,
    private val pickupPointRepo: PickupPointDataSource
) : CompletableUseCase<Any>() {

    override fun buildUseCaseCompletable(params: Any?): Completable {
        // params is ignored. pickupPointRepo.clear() is called while the chain is built, but its
        // Completable is subscribed only after the location clear completes, and not at all if
        // that clear fails.
        return locationRepo.clear()
            .andThen(pickupPointRepo.clear())
    }
}
