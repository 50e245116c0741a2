/*
 * Contract for deciding whether the family or offer modal may show, and for resetting what is
 * stored about them.
 */
package ro.calmero.android.data_sdk.emagservice.genius

import ro.calmero.android.data_sdk.emagservice.genius.domain.CheckGeniusRequest

interface GeniusRepository {
    suspend fun canDisplayGeniusFamilyModal(request: CheckGeniusRequest): Boolean
    suspend fun canDisplayGeniusOfferModal(request: CheckGeniusRequest): Boolean
    suspend fun cleanup()
}
