/*
 * Remote voucher source with one suspend method per server call. Each takes a domain request and
 * returns the raw remote entity inside ApiResponse, wrapped in a Result; mapping to domain types
 * is left to the caller.
 */
package ro.calmero.android.data_sdk.order.voucher.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.voucher.domain.AddVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.remote.data.ApplyVoucherResponseRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VouchersResponseRemoteEntity

internal interface VoucherRemoteDS {
    /**
     * The list endpoint takes no parameters, so the request's ttl plays no part here.
     */
    suspend fun getVouchers(request: GetVouchersRequest): Result<ApiResponse<VouchersResponseRemoteEntity>>
    suspend fun getVoucher(request: GetVoucherRequest): Result<ApiResponse<VoucherRemoteEntity>>
    suspend fun addVoucher(request: AddVoucherRequest): Result<ApiResponse<VoucherRemoteEntity>>
    /**
     * Both apply calls share ApplyVoucherRequest, and the implementation decides whether
     * voucherCode is sent as hash or series.
     */
    suspend fun applyVoucher(request: ApplyVoucherRequest): Result<ApiResponse<ApplyVoucherResponseRemoteEntity>>
    suspend fun applyVoucherSeries(request: ApplyVoucherRequest): Result<ApiResponse<ApplyVoucherResponseRemoteEntity>>
    suspend fun removeVoucher(request: RemoveVoucherRequest): Result<ApiResponse<VoucherRemoteEntity>>
}
