/*
 * Declares a pickup point source: info for a locality id, and clearing.
 */
package ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response.PickupPointInfoResponse

interface PickupPointDataSource {
    fun getPickupPointInfo(localityId: String): Single<PickupPointInfoResponse>
    fun clear(): Completable
}
