/*
 * Adapts VouchersApiService to VouchersDataSource. Each Single method wraps one suspending call in
 * rxSingle, so nothing is sent until subscription and each subscription sends a new request. A
 * thrown error reaches the subscriber as onError. getVoucherCampaign stays suspending and returns
 * the ApiResult built by makeApiCall.
 */
package ro.calmero.android.cleancode.vouchers.data.source

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import ro.calmero.android.cleancode._common.network.makeApiCall
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignProgressResponse
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse
import ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse
import ro.calmero.android.cleancode.vouchers.data.model.VouchersResponse
import ro.calmero.android.cleancode.vouchers.data.source.remote.VouchersApiService
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRequestBodyRemoteEntity
import ro.calmero.android.responses.DeleteVoucher

/**
 * The shop's voucher services: the account's vouchers, the vouchers applied to the order and the voucher campaigns
 * of the offers shown.
 */
class VouchersRepository(private val api: VouchersApiService) : VouchersDataSource {

    /**
     * The referer may be null and is passed straight to the API.
     */
    override fun getVouchers(headerReferer: String?): Single<VouchersResponse> = rxSingle { api.getVouchers(headerReferer) }

    /**
     * Only the code, area and offer id are set on the request body; area and offer id may be null.
     */
    override fun addVoucher(voucherCode: String, headerReferer: String?, voucherSaveArea: String?, offerId: String?): Single<VoucherDetailsResponse> =
        rxSingle { api.addVoucher(headerReferer, VoucherRequestBodyRemoteEntity(voucherCode = voucherCode, area = voucherSaveArea, offerId = offerId)) }

    override fun removeVoucher(voucherHash: String): Single<DeleteVoucher> = rxSingle { api.removeVoucher(voucherHash) }

    /**
     * Applying by hash and applying by series share one body type, and each fills only its own key
     * plus the area.
     */
    override fun applyVoucher(voucherHash: String, headerReferer: String, sourceArea: String): Single<VoucherByHashResponse> =
        rxSingle { api.applyVoucher(headerReferer, VoucherRequestBodyRemoteEntity(hash = voucherHash, area = sourceArea)) }

    override fun applyVoucherSeries(voucherSeries: String, headerReferer: String, sourceArea: String): Single<VoucherByHashResponse> =
        rxSingle { api.applyVoucherSeries(headerReferer, VoucherRequestBodyRemoteEntity(series = voucherSeries, area = sourceArea)) }

    override suspend fun getVoucherCampaign(
        pageSource: VouchersDataSource.VoucherCampaignPageSource,
        offerIds: List<Int>,
        headerReferer: String?,
        voucherCampaignId: String?,
        recSource: String?,
        pageType: String?,
        category: String?,
    ): ApiResult<ApiResponse<GetVoucherCampaignResponse>> = makeApiCall {
        when (pageSource) {
            // Listings post the offer ids in the body, together with the page type and category.
            VouchersDataSource.VoucherCampaignPageSource.ProductListing -> api.getListingVoucherCampaign(
                headerReferer, recSource, GetListingVoucherCampaignRequestBody(offerIds, pageType = pageType, categoryId = category)
            )
            // Product pages send the ids as one query value, so [101, 202] becomes "101,202" and
            // an empty list gives an empty string.
            VouchersDataSource.VoucherCampaignPageSource.ProductDetails ->
                api.getProductVoucherCampaign(headerReferer, offerIds.joinToString(","), voucherCampaignId, recSource)
        }
    }

    /**
     * The label goes into the path; ref may be null.
     */
    override fun getVoucherCampaignProgressData(campaignLabel: String, ref: String?): Single<GetVoucherCampaignProgressResponse> =
        rxSingle { api.getVoucherCampaignProgress(campaignLabel, ref) }
}
