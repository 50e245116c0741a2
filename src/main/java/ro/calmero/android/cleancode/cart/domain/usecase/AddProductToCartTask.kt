package ro.calmero.android.cleancode.cart.domain.usecase

import retrofit2.HttpException
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.cart.data.model.ATCProductRequest
import ro.calmero.android.cleancode.cart.data.model.AddToCartRequestBody
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.responses.AddToCartResponse
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * The callback form of the add to cart: adds the request's tracked product to the cart through the
 * shop's server, with its ref and referer, in the offer it was tracked from, and in the promo pack
 * and with the service ids when they are given. The answer goes through the caller's checks.
 */
class AddProductToCartTask(
    private val apiService: ApiService,
    private val responseChecks: ResponseChecks?,
    private val failureChecks: FailureChecks?
) : UseCase<AddProductToCartTask.RequestValues, UseCase.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues) {
        val failure = try {
            val pnk = requireNotNull(requestValues.trackingData.trackableProduct?.partNumberKey) { "No product to add" }
            val response = apiService.addProductToCart(
                AddToCartRequestBody(listOf(ATCProductRequest(
                    pnk, requestValues.promoPack, requestValues.serviceIds,
                    requestValues.trackingData.trackableProduct?.offerId?.takeIf { it != 0 }
                ))),
                requestValues.trackingData.headerReferer, requestValues.ref, requestValues.aid, requestValues.aidr, null
            ).blockingGet()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                responseChecks?.checkResponse(DataSourceResponse(body, DataSourceResponse.DataSourceType.REMOTE))
                useCaseCallback.onSuccess(ResponseValue(body))
                return
            }
            HttpException(response)
        } catch (e: Exception) {
            e
        }
        failureChecks?.checkFailureReason(failure)
        useCaseCallback.onError(failure)
    }

    class RequestValues(
        val promoPack: String?,
        val serviceIds: List<Int>?,
        val aid: String?,
        val aidr: String?,
        val ref: String?,
        val trackingData: TrackingData
    ) : UseCase.RequestValues

    class ResponseValue(val response: AddToCartResponse) : UseCase.ResponseValue
}
