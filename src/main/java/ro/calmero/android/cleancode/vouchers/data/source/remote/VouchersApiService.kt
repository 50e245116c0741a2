/*
 * Declares the Retrofit endpoints for account vouchers, cart vouchers and voucher campaigns. Every
 * method suspends and returns the parsed body. A non-2xx answer is thrown as an HttpException
 * instead of being returned. A null Referer header or null query value is left out of the request.
 */
package ro.calmero.android.cleancode.vouchers.data.source.remote

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignProgressResponse
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse
import ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse
import ro.calmero.android.cleancode.vouchers.data.model.VouchersResponse
import ro.calmero.android.cleancode.vouchers.data.source.GetListingVoucherCampaignRequestBody
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRequestBodyRemoteEntity
import ro.calmero.android.responses.DeleteVoucher

interface VouchersApiService {

    @GET("account/vouchers")
    suspend fun getVouchers(@Header("Referer") referer: String?): VouchersResponse

    @POST("account/vouchers")
    suspend fun addVoucher(@Header("Referer") referer: String?, @Body body: VoucherRequestBodyRemoteEntity): VoucherDetailsResponse

    /**
     * The hash is URL-encoded into the path before the DELETE is sent.
     */
    @DELETE("cart/vouchers/{hash}")
    suspend fun removeVoucher(@Path("hash") voucherHash: String): DeleteVoucher

    /**
     * Applying by hash and by series post the same body type to different paths.
     */
    @POST("cart/vouchers")
    suspend fun applyVoucher(@Header("Referer") referer: String?, @Body body: VoucherRequestBodyRemoteEntity): VoucherByHashResponse

    @POST("cart/vouchers/series")
    suspend fun applyVoucherSeries(@Header("Referer") referer: String?, @Body body: VoucherRequestBodyRemoteEntity): VoucherByHashResponse

    /**
     * A POST because the offer ids travel in the body, unlike the product variant, which sends
     * them as a query.
     */
    @POST("vouchers/campaigns/listing")
    suspend fun getListingVoucherCampaign(
        @Header("Referer") referer: String?,
        @Query("rec_source") recSource: String?,
        @Body body: GetListingVoucherCampaignRequestBody,
    ): ApiResponse<GetVoucherCampaignResponse>

    /**
     * offers is required; vcr_campaign_id and rec_source are dropped from the query when null.
     */
    @GET("vouchers/campaigns/product")
    suspend fun getProductVoucherCampaign(
        @Header("Referer") referer: String?,
        @Query("offers") offerIds: String,
        @Query("vcr_campaign_id") voucherCampaignId: String?,
        @Query("rec_source") recSource: String?,
    ): ApiResponse<GetVoucherCampaignResponse>

    /**
     * The label is encoded into the path; ref is omitted when null.
     */
    @GET("vouchers/campaigns/{label}/progress")
    suspend fun getVoucherCampaignProgress(@Path("label") campaignLabel: String, @Query("ref") ref: String?): GetVoucherCampaignProgressResponse
}
