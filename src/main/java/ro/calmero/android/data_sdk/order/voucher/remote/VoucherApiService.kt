/*
 * Retrofit endpoints for vouchers: reading and adding under account/vouchers, applying and
 * removing under cart/vouchers. Every call is a suspend function returning the server's
 * ApiResponse envelope. Add and both apply calls post a JSON body with an optional Referer header.
 * Removal sends the hash in the path and the area as a query.
 */
package ro.calmero.android.data_sdk.order.voucher.remote

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.voucher.remote.data.ApplyVoucherResponseRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRequestBodyRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VouchersResponseRemoteEntity

/**
 * The user's vouchers (account) and the vouchers applied to the current order (cart).
 */
internal interface VoucherApiService {

    @GET("account/vouchers")
    suspend fun getVouchers(): ApiResponse<VouchersResponseRemoteEntity>

    /**
     * The Int id is filled into the path segment.
     */
    @GET("account/vouchers/{voucher_id}")
    suspend fun getVoucher(@Path("voucher_id") voucherId: Int): ApiResponse<VoucherRemoteEntity>

    /**
     * A null referer leaves the Referer header out of the request.
     */
    @POST("account/vouchers")
    suspend fun addVoucher(
        @Header("Referer") referer: String?,
        @Body requestBody: VoucherRequestBodyRemoteEntity,
    ): ApiResponse<VoucherRemoteEntity>

    @POST("cart/vouchers")
    suspend fun applyVoucher(
        @Header("Referer") referer: String?,
        @Body requestBody: VoucherRequestBodyRemoteEntity,
    ): ApiResponse<ApplyVoucherResponseRemoteEntity>

    /**
     * Same body type as applyVoucher, but it posts to the series path.
     */
    @POST("cart/vouchers/series")
    suspend fun applyVoucherSeries(
        @Header("Referer") referer: String?,
        @Body requestBody: VoucherRequestBodyRemoteEntity,
    ): ApiResponse<ApplyVoucherResponseRemoteEntity>

    /**
     * A null area leaves the query parameter out.
     */
    @DELETE("cart/vouchers/{hash}")
    suspend fun removeVoucher(
        @Path("hash") voucherHash: String,
        @Query("area") area: String?,
    ): ApiResponse<VoucherRemoteEntity>
}
