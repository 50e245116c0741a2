/*
 * Gates the suspending voucher-campaign fetch behind a module availability check. When the module
 * is enabled, every argument is passed unchanged to the repository and its ApiResult is returned;
 * otherwise no request is made.
 */
package ro.calmero.android.cleancode.vouchers.domain.usecase

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.core.network.ApiResult

class GetVoucherCampaignTask(
    private val repo: VouchersDataSource,
    private val availabilityModule: ModuleAvailability
) {
    suspend fun execute(
        pageSource: VouchersDataSource.VoucherCampaignPageSource,
        offerIds: List<Int>,
        headerReferer: String? = null,
        voucherCampaignId: String? = null,
        recSource: String? = null,
        pageType: String? = null,
        category: String? = null
    ): ApiResult<ApiResponse<GetVoucherCampaignResponse>> {
        // isEnabled() is checked on every call, so a change in availability takes effect on the
        // next execute. A disabled module returns ApiResult.NetworkError.
        return if (availabilityModule.isEnabled())
            repo.getVoucherCampaign(
                pageSource,
                offerIds,
                headerReferer,
                voucherCampaignId,
                recSource,
                pageType,
                category
            )
        else ApiResult.NetworkError
    }
}
