/*
 * Decides whether to fetch wheel-of-fortune options. It asks the local source first and calls the
 * remote only when the wheel may be shown. After a fetch that returns triggers, it records locally
 * that the wheel was shown.
 */
package ro.calmero.android.data_sdk.innovation.campaign

import javax.inject.Inject
import ro.calmero.android.data_sdk.innovation.campaign.domain.CampaignOptionData
import ro.calmero.android.data_sdk.innovation.campaign.domain.GetCampaignCampaignOptionsRequest
import ro.calmero.android.data_sdk.innovation.campaign.domain.toDomain
import ro.calmero.android.data_sdk.innovation.campaign.local.CampaignLocalDs
import ro.calmero.android.data_sdk.innovation.campaign.remote.CampaignRemoteDs

class CampaignRepositoryImpl @Inject constructor(
    private val localDs: CampaignLocalDs,
    private val remoteDs: CampaignRemoteDs,
) : CampaignRepository {

    /**
     * The wheel counts as seen once options with triggers were handed out.
     */
    override suspend fun getCampaignOptions(request: GetCampaignCampaignOptionsRequest): Result<CampaignOptionData> {
        // A failed local check counts as true, so an error falls through to the network instead of
        // hiding the wheel.
        if (!localDs.shouldShowWheelOfFortune(request).getOrDefault(true)) return Result.success(CampaignOptionData())
        // Remote failures pass through unchanged. An empty triggers list succeeds but leaves local
        // state alone, so the next call fetches again.
        return remoteDs.getCampaignOptions()
            .map { it.data?.toDomain() ?: CampaignOptionData() }
            .onSuccess { if (it.triggers.isNotEmpty()) localDs.updateShouldShowWheelOfFortune() }
    }

    override suspend fun cleanup() {
        localDs.cleanup()
    }
}
