/*
 * Removes the voucher identified by a hash through the repository and returns the deletion
 * response as a Single, passed through doChecks() from the error-handling base class.
 */
package ro.calmero.android.cleancode.vouchers.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.responses.DeleteVoucher

class RemoveVoucherTask(
        private val repo: VouchersDataSource,
        errorHandler: ErrorHandler
) : SingleUseCaseWithErrorHandler<DeleteVoucher, RemoveVoucherTask.Params>(errorHandler) {

    override fun buildUseCaseSingle(params: Params?): Single<DeleteVoucher> {

        return when (params) {
            // Params are required; null throws while building, before the repository is called.
            null -> throw IllegalArgumentException("Params cannot be null.")
            else -> repo.removeVoucher(params.voucherHash)
        }.doChecks()
    }


    data class Params(val voucherHash: String)

}
