/*
 * Local store for the favorite pickup point that reads it subject to a cache lifetime, saves it
 * and clears it, with failures carried inside Result.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.local

import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.SetFavPickupPoint

interface PickupPointLocalDS {
    suspend fun getFavPickupPoint(request: GetFavPickupPoint): Result<PickupPointLocalEntity>
    suspend fun setFavPickupPoint(request: SetFavPickupPoint): Result<Any>
    suspend fun cleanup()
}
