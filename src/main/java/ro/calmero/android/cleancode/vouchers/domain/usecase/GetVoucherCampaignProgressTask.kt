/*
 * Wraps the repository's campaign-progress request as a Single use case. The params carry the
 * campaign label and an optional reference, and the built Single is passed through doChecks(),
 * which comes from the error-handling base class.
 */
package ro.calmero.android.cleancode.vouchers.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignProgressResponse
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource

class GetVoucherCampaignProgressTask(
        private val repo: VouchersDataSource,
        errorHandler: ErrorHandler?
) : SingleUseCaseWithErrorHandler<GetVoucherCampaignProgressResponse, GetVoucherCampaignProgressTask.Params>(errorHandler) {

    override fun buildUseCaseSingle(params: Params?): Single<GetVoucherCampaignProgressResponse> {

        return when (params) {
            // Null params throw while the Single is being built, before the repository or
            // doChecks() is reached.
            null -> throw IllegalArgumentException("Params cannot be null.")
            else -> repo.getVoucherCampaignProgressData(params.campaignLabel, params.ref)
        }.doChecks()
    }


    data class Params(val campaignLabel: String, val ref: String? = null)

}
