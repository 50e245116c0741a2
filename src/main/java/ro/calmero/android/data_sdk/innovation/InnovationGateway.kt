/*
 * Exposes the innovation feature's data operations through InnovationGatewayApi by forwarding each
 * call unchanged to a repository. Campaign options and cleanup go to the campaign repository, and
 * the modal check goes to the discount repository. As a Dagger singleton, every caller shares the
 * same two repository instances.
 */
package ro.calmero.android.data_sdk.innovation

import javax.inject.Inject
import javax.inject.Singleton

import ro.calmero.android.data_sdk.innovation.campaign.CampaignRepository
import ro.calmero.android.data_sdk.innovation.campaign.domain.CampaignOptionData
import ro.calmero.android.data_sdk.innovation.campaign.domain.GetCampaignCampaignOptionsRequest
import ro.calmero.android.data_sdk.innovation.discount.DiscountRepository
import ro.calmero.android.data_sdk.innovation.discount.domain.NonLoggedInUserDiscountRequest

@Singleton
class InnovationGateway @Inject constructor(
    private val campaignRepository: CampaignRepository,
    private val discountRepository: DiscountRepository,
) : InnovationGatewayApi {

    override suspend fun getWheelCampaignOptions(request: GetCampaignCampaignOptionsRequest): Result<CampaignOptionData> {
        return campaignRepository.getCampaignOptions(request)
    }

    override suspend fun canDisplayNonLoggedInModal(request: NonLoggedInUserDiscountRequest): Boolean {
        return discountRepository.canDisplayNonLoggedInModal(request)
    }

    /**
     * Only campaign state is reset here; the discount repository is not called.
     */
    override suspend fun cleanup() {
        campaignRepository.cleanup()
    }
}
