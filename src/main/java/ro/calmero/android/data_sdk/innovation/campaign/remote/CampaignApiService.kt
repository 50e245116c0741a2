/*
 * Retrofit interface with one GET call, taking no parameters, that suspends until the
 * wheel-of-fortune campaign options arrive wrapped in ApiResponse.
 */
package ro.calmero.android.data_sdk.innovation.campaign.remote

import retrofit2.http.GET
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.innovation.campaign.remote.data.CampaignOptionRemoteEntity

interface CampaignApiService {

    @GET("campaigns/wheel-of-fortune/options")
    suspend fun getCampaignOptions(): ApiResponse<CampaignOptionRemoteEntity>
}
