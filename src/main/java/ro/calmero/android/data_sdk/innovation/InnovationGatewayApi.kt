/*
 * Declares the suspend contract for innovation data: loading wheel campaign options as a Result
 * that can carry a failure, deciding whether the non-logged-in modal may be shown, and resetting
 * campaign state.
 */
package ro.calmero.android.data_sdk.innovation

import ro.calmero.android.data_sdk.innovation.campaign.domain.CampaignOptionData
import ro.calmero.android.data_sdk.innovation.campaign.domain.GetCampaignCampaignOptionsRequest
import ro.calmero.android.data_sdk.innovation.discount.domain.NonLoggedInUserDiscountRequest

interface InnovationGatewayApi {
    suspend fun getWheelCampaignOptions(request: GetCampaignCampaignOptionsRequest): Result<CampaignOptionData>

    suspend fun canDisplayNonLoggedInModal(request: NonLoggedInUserDiscountRequest): Boolean

    suspend fun cleanup()
}
