/*
 * Singleton remote source that runs the options call through makeApiCall; the
 * Result-around-ApiResponse return type is inferred from that call.
 */
package ro.calmero.android.data_sdk.innovation.campaign.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall

@Singleton
class CampaignRemoteDsImpl @Inject constructor(
    private val campaignApiService: CampaignApiService,
) : CampaignRemoteDs {

    override suspend fun getCampaignOptions() = makeApiCall { campaignApiService.getCampaignOptions() }
}
