/*
 * Declares the voucher operations, each a suspend call returning a Result except the shared flow.
 * Reads come either as a bare list or inside the server's ApiResponse envelope, while apply, apply
 * by series, remove and add return the envelope. getVouchers and getVouchersSharedFlow work as a
 * pair: loads feed the flow, and subscribing starts a load. cleanup clears what they keep.
 */
package ro.calmero.android.data_sdk.order.voucher

import kotlinx.coroutines.flow.SharedFlow
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.voucher.domain.AddVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherResponse
import ro.calmero.android.data_sdk.order.voucher.domain.GetVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherResponse
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.VouchersResponse

interface VoucherRepository {
    /**
     * Every list loaded is also pushed to the shared flow.
     */
    suspend fun getVouchers(request: GetVouchersRequest): Result<List<Voucher>>
    /**
     * Keeps the paging fields, disclaimer and banner that getVouchers drops.
     */
    suspend fun getVouchersResponse(request: GetVouchersRequest): Result<ApiResponse<VouchersResponse>>
    suspend fun getVoucher(request: GetVoucherRequest): Result<ApiResponse<Voucher>>
    suspend fun applyVoucher(request: ApplyVoucherRequest): Result<ApiResponse<ApplyVoucherResponse>>
    /**
     * Takes the same request as applyVoucher, but its voucherCode is read as a series instead of a
     * hash.
     */
    suspend fun applyVoucherSeries(request: ApplyVoucherRequest): Result<ApiResponse<ApplyVoucherResponse>>
    suspend fun removeVoucher(request: RemoveVoucherRequest): Result<ApiResponse<RemoveVoucherResponse>>
    suspend fun addVoucher(request: AddVoucherRequest): Result<ApiResponse<Voucher>>

    /**
     * Replays the latest list; a new subscriber also starts a load.
     */
    fun getVouchersSharedFlow(request: GetVouchersRequest): SharedFlow<List<Voucher>>
    /**
     * Clears both the replayed list and the stored vouchers.
     */
    suspend fun cleanup()
}
