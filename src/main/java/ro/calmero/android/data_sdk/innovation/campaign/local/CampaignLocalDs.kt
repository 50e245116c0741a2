/*
 * Local state that says whether the wheel may be shown, marks it as shown, and clears it.
 */
package ro.calmero.android.data_sdk.innovation.campaign.local

import ro.calmero.android.data_sdk.innovation.campaign.domain.CampaignRequest

interface CampaignLocalDs {
    suspend fun shouldShowWheelOfFortune(request: CampaignRequest): Result<Boolean>
    suspend fun updateShouldShowWheelOfFortune()
    suspend fun cleanup()
}
