package ro.calmero.android.data_sdk.order.voucher.local

import ro.calmero.android.data_sdk.order.voucher.domain.GetVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherLocalEntityWithExtraInfo

interface VoucherLocalDS {

    /**
     * Fails while the stored list is older than the request's TTL.
     */
    suspend fun getVouchers(request: GetVouchersRequest): Result<List<VoucherLocalEntityWithExtraInfo>>

    suspend fun getVoucher(request: GetVoucherRequest): Result<VoucherLocalEntityWithExtraInfo>

    /**
     * Replaces the stored list and counts it as fresh.
     */
    suspend fun saveVouchers(vouchers: List<Voucher>)

    /**
     * Stores one voucher, or updates it, and leaves the others as they are.
     */
    suspend fun saveVoucher(voucher: Voucher)

    suspend fun cleanup()
}
