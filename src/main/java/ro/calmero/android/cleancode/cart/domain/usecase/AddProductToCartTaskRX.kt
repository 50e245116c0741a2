package ro.calmero.android.cleancode.cart.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.cart.data.model.ATCProductRequest
import ro.calmero.android.cleancode.cart.data.model.AddToCartRequestBody
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.responses.AddToCartResponse
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * Adds one product to the cart through the shop's server, in the offer it was tracked from, and in its promo pack and with its services when they are given; an answer without a body is emitted as
 * an empty response, which is not successful. The caller's checks see the answer and the failure.
 */
class AddProductToCartTaskRX(
    private val apiService: ApiService,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<AddToCartResponse>, AddProductToCartTaskRX.Params>(responseChecks, failureChecks) {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<AddToCartResponse>> =
        apiService.addProductToCart(
            AddToCartRequestBody(listOf(ATCProductRequest(
                params!!.trackableProduct.partNumberKey, params.promoPack, params.serviceIds?.toList(),
                params.trackableProduct.offerId.takeIf { it != 0 }
            ))),
            params.headerReferer ?: params.recommendedPromoReferer?.link, params.addToCartRef, params.aid, params.aidr, params.oid
        ).map { DataSourceResponse(it.body() ?: AddToCartResponse(), DataSourceResponse.DataSourceType.REMOTE) }.doChecks()

    /**
     * The product, in its promo pack and with the chosen services when they are given, with the ref and referer the cart
     * line is tracked by. The buy-back and resealed choices and the voucher label are kept with the request but not sent.
     */
    data class Params(
        val trackableProduct: TrackableProduct,
        val promoPack: String? = null,
        val serviceIds: IntArray? = null,
        val isBuyBackEnrollmentChecked: Boolean? = null,
        val isResealedReasonAvailable: String? = null,
        val headerReferer: String? = null,
        val addToCartRef: String? = null,
        val aid: String? = null,
        val aidr: String? = null,
        val oid: String? = null,
        val recommendedPromoReferer: RefererProd? = null,
        val labelSefUrl: String? = null
    )
}
