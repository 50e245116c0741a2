package ro.calmero.android.data_sdk.emagservice.genius

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk.emagservice.genius.domain.CheckGeniusRequest
import ro.calmero.android.data_sdk.emagservice.genius.domain.GeniusModal
import ro.calmero.android.data_sdk.emagservice.genius.local.GeniusLocalDS
import ro.calmero.android.data_sdk.emagservice.genius.remote.GeniusRemoteDS

@Singleton
class GeniusRepositoryImpl @Inject constructor(
    private val localDS: GeniusLocalDS,
    private val remoteDS: GeniusRemoteDS,
) : GeniusRepository {

    override suspend fun canDisplayGeniusFamilyModal(request: CheckGeniusRequest): Boolean =
        canDisplay(GeniusModal.FAMILY, request)

    override suspend fun canDisplayGeniusOfferModal(request: CheckGeniusRequest): Boolean =
        canDisplay(GeniusModal.OFFER, request)

    /**
     * Every check counts as a view. Once enough views are counted and the modal was not shown
     * within the ttl, the server has the last word (it also knows displays on other devices); a
     * failed call shows nothing.
     */
    private suspend fun canDisplay(modal: GeniusModal, request: CheckGeniusRequest): Boolean {
        val views = localDS.incrementAndGetViewCount(modal)
        if (views < request.viewCount || localDS.wasShownWithin(modal, request.ttl)) return false
        val canDisplay = remoteDS.registerDisplay(modal, request.ttl).getOrNull()?.data?.canDisplay == true
        if (canDisplay) localDS.markShown(modal)
        return canDisplay
    }

    override suspend fun cleanup() {
        localDS.clear()
    }
}
