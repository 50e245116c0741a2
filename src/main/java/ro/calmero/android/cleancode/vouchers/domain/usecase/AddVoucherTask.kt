/*
 * Use case that saves a voucher code through the vouchers repository. buildUseCaseSingle unpacks
 * Params into the repository's addVoucher call, sending the source area as its apiValue, and
 * passes the resulting Single through the base class's doChecks.
 */
package ro.calmero.android.cleancode.vouchers.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea

/**
 * Saves a voucher to the user's account by its code, saying where it was saved from (and for which offer).
 */
class AddVoucherTask(
    private val repo: VouchersDataSource,
    errorHandler: ErrorHandler?
) : SingleUseCaseWithErrorHandler<VoucherDetailsResponse, AddVoucherTask.Params>(errorHandler) {

    override fun buildUseCaseSingle(params: Params?): Single<VoucherDetailsResponse> {
        if (params == null) {
            // Throws instead of returning a failing Single, so no request starts without params.
            throw IllegalArgumentException("Params cannot be null.")
        }
        return repo.addVoucher(params.voucherCode, params.referer, params.sourceArea.apiValue, params.offerId).doChecks()
    }

    /**
     * referer may be null, and offerId defaults to null when the save is not tied to an offer.
     */
    data class Params(
        val voucherCode: String,
        val referer: String?,
        val sourceArea: VoucherSourceArea,
        val offerId: String? = null
    )
}
