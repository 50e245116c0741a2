/*
 * Contract for fetching wheel options from the network; the raw response comes back inside a
 * Result for the repository.
 */
package ro.calmero.android.data_sdk.innovation.campaign.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.innovation.campaign.remote.data.CampaignOptionRemoteEntity

interface CampaignRemoteDs {
    suspend fun getCampaignOptions(): Result<ApiResponse<CampaignOptionRemoteEntity>>
}
