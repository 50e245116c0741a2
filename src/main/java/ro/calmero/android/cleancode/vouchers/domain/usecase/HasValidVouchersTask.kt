/*
 * Answers whether any voucher in the repository's list is marked usable, mapping the fetched
 * response to a Boolean; the params are ignored.
 */
package ro.calmero.android.cleancode.vouchers.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource

class HasValidVouchersTask(
        private val repo: VouchersDataSource
) : SingleUseCase<Boolean, Any>() {

    override fun buildUseCaseSingle(params: Any?): Single<Boolean> {
        return repo.getVouchers().map { response ->
            response.data?.vouchers?.any { it.usable }.normalize()
        }
    }
}
