/*
 * Declares the voucher calls a data source must provide: listing, adding, removing and applying
 * vouchers, plus loading voucher campaigns and campaign progress. Every call except
 * getVoucherCampaign returns an RxJava Single. getVoucherCampaign is a suspend function that
 * returns an ApiResult, so callers must handle both styles.
 */
package ro.calmero.android.cleancode.vouchers.data.source

import io.reactivex.Single
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignProgressResponse
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse
import ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse
import ro.calmero.android.cleancode.vouchers.data.model.VouchersResponse
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.responses.DeleteVoucher

interface VouchersDataSource {

    fun getVouchers(headerReferer: String? = null): Single<VouchersResponse>

    /**
     * Adds a voucher to the shopper account.
     */
    fun addVoucher(voucherCode: String, headerReferer: String? = null, voucherSaveArea: String? = null, offerId: String? = null): Single<VoucherDetailsResponse>

    fun removeVoucher(voucherHash: String): Single<DeleteVoucher>

    /**
     * applyVoucher works from a voucher hash and applyVoucherSeries from a series code. Both
     * require a referer and a source area, and both return the same response type.
     */
    fun applyVoucher(
        voucherHash: String,
        headerReferer: String,
        sourceArea: String
    ): Single<VoucherByHashResponse>

    fun applyVoucherSeries(
        voucherSeries: String,
        headerReferer: String,
        sourceArea: String
    ): Single<VoucherByHashResponse>

    /**
     * Page a voucher campaign is requested from
     * - [ProductDetails] - product details page
     * - [ProductListing] - product listing page
     */
    enum class VoucherCampaignPageSource {
        ProductDetails,
        ProductListing,
    }

    /**
     * pageSource selects which page the campaign is requested for. offerIds is required, and every
     * other filter defaults to null.
     */
    suspend fun getVoucherCampaign(
        pageSource: VoucherCampaignPageSource,
        offerIds: List<Int>,
        headerReferer: String? = null,
        voucherCampaignId: String? = null,
        recSource: String? = null,
        pageType: String? = null,
        category: String? = null,
    ): ApiResult<ApiResponse<GetVoucherCampaignResponse>>

    fun getVoucherCampaignProgressData(
        campaignLabel: String,
        ref: String?
    ): Single<GetVoucherCampaignProgressResponse>

}
