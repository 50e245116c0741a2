/*
 * Local voucher store over VoucherDao, gated by a CacheGuard. Reads fail with
 * InvalidCacheException when the guard rejects the request's ttl; otherwise they run the DAO query
 * inside runCatching, so a database error also becomes a failure. Saving the full list rewrites
 * both tables and refreshes the guard, while saving one voucher upserts it without touching the
 * guard. cleanup empties both tables and invalidates the guard.
 */
package ro.calmero.android.data_sdk.order.voucher.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.data_sdk.order.voucher.domain.GetVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.toLocal
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherLocalEntityWithExtraInfo

class VoucherLocalDsImpl(
    private val voucherDao: VoucherDao,
    private val voucherCacheGuard: CacheGuard,
) : VoucherLocalDS {

    override suspend fun getVouchers(request: GetVouchersRequest): Result<List<VoucherLocalEntityWithExtraInfo>> {
        if (!voucherCacheGuard.isValid(request.ttl)) {
            return Result.failure(InvalidCacheException())
        }
        return runCatching { voucherDao.getAllVouchersWithExtraInfo() }
    }

    override suspend fun getVoucher(request: GetVoucherRequest): Result<VoucherLocalEntityWithExtraInfo> {
        // Shares the list's guard, so a single voucher is only as fresh as the last full save.
        if (!voucherCacheGuard.isValid(request.ttl)) {
            return Result.failure(InvalidCacheException())
        }
        return runCatching { voucherDao.getVoucherWithExtraInfoById(request.voucherId) }
    }

    override suspend fun saveVouchers(vouchers: List<Voucher>) {
        voucherDao.setAllVouchersWithExtraInfo(vouchers.map { it.toLocalWithExtraInfo() })
        // Refreshed only after the DAO write returns; if the write throws, the guard keeps its old
        // state.
        voucherCacheGuard.refresh()
    }

    override suspend fun saveVoucher(voucher: Voucher) {
        voucherDao.setVoucherWithExtraInfo(voucher.toLocalWithExtraInfo())
    }

    /**
     * Extra info is deleted before the vouchers, in the same order the DAO's full replace uses.
     */
    override suspend fun cleanup() {
        voucherDao.deleteAllExtraInfo()
        voucherDao.deleteAllVouchers()
        voucherCacheGuard.invalidate()
    }

    /**
     * Each extra info row is tied to this voucher through toLocal(id).
     */
    private fun Voucher.toLocalWithExtraInfo() =
        VoucherLocalEntityWithExtraInfo(toLocal(), extraInfo.map { it.toLocal(id) })

    companion object {
        const val VOUCHER_CACHE_KEY = "VoucherLocalDsImpl_VOUCHER_CACHE_KEY"
    }
}
