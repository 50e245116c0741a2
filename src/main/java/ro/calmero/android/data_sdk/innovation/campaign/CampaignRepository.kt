package ro.calmero.android.data_sdk.innovation.campaign

import ro.calmero.android.data_sdk.innovation.campaign.domain.CampaignOptionData
import ro.calmero.android.data_sdk.innovation.campaign.domain.GetCampaignCampaignOptionsRequest

interface CampaignRepository {

    /**
     * Gives no triggers while the wheel was already seen within the request's TTL.
     */
    suspend fun getCampaignOptions(request: GetCampaignCampaignOptionsRequest): Result<CampaignOptionData>

    suspend fun cleanup()
}
