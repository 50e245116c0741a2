/*
 * Turns each domain voucher request into a VoucherApiService call inside makeApiCall, which gives
 * back a Result around the server's ApiResponse. Calls that send a body build a
 * VoucherRequestBodyRemoteEntity with only the fields that call needs, leaving the rest null.
 * Source areas go to the server as their apiValue string. No state is kept between calls.
 */
package ro.calmero.android.data_sdk.order.voucher.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.order.voucher.domain.AddVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.remote.data.ApplyVoucherResponseRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRequestBodyRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VouchersResponseRemoteEntity

/**
 * One instance per component, built from the injected VoucherApiService.
 */
@Singleton
internal class VoucherRemoteDsImpl @Inject constructor(
    private val voucherApiService: VoucherApiService,
) : VoucherRemoteDS {

    /**
     * The request is not passed on; the list endpoint takes no arguments.
     */
    override suspend fun getVouchers(request: GetVouchersRequest): Result<ApiResponse<VouchersResponseRemoteEntity>> =
        makeApiCall { voucherApiService.getVouchers() }

    override suspend fun getVoucher(request: GetVoucherRequest): Result<ApiResponse<VoucherRemoteEntity>> =
        makeApiCall { voucherApiService.getVoucher(request.voucherId) }

    override suspend fun addVoucher(request: AddVoucherRequest): Result<ApiResponse<VoucherRemoteEntity>> =
        makeApiCall {
            // Saving sends voucher_code and offer_id rather than hash or series, plus the area
            // when one is given.
            voucherApiService.addVoucher(
                referer = request.referer,
                requestBody = VoucherRequestBodyRemoteEntity(
                    voucherCode = request.voucherCode,
                    area = request.sourceArea?.apiValue,
                    offerId = request.offerId,
                ),
            )
        }

    override suspend fun applyVoucher(request: ApplyVoucherRequest): Result<ApiResponse<ApplyVoucherResponseRemoteEntity>> =
        makeApiCall {
            // voucherCode goes out as hash, together with orderValue. For example, voucherCode
            // "abc" and orderValue 120.0 send hash "abc" and order_value 120.0.
            voucherApiService.applyVoucher(
                referer = request.referer,
                requestBody = VoucherRequestBodyRemoteEntity(
                    hash = request.voucherCode,
                    orderValue = request.orderValue,
                    area = request.sourceArea?.apiValue,
                ),
            )
        }

    override suspend fun applyVoucherSeries(request: ApplyVoucherRequest): Result<ApiResponse<ApplyVoucherResponseRemoteEntity>> =
        makeApiCall {
            // Same body as applyVoucher, except voucherCode fills series.
            voucherApiService.applyVoucherSeries(
                referer = request.referer,
                requestBody = VoucherRequestBodyRemoteEntity(
                    series = request.voucherCode,
                    orderValue = request.orderValue,
                    area = request.sourceArea?.apiValue,
                ),
            )
        }

    /**
     * No body: the hash goes in the path and the area, if any, goes in the area query parameter.
     */
    override suspend fun removeVoucher(request: RemoveVoucherRequest): Result<ApiResponse<VoucherRemoteEntity>> =
        makeApiCall { voucherApiService.removeVoucher(request.voucherHash, request.sourceArea?.apiValue) }
}
