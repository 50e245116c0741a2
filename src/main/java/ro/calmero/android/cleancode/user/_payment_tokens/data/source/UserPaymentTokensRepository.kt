/*
 * Implements the payment card contract over ApiService. Calls that return a Single of a Retrofit
 * Response go through body, which unwraps the body and turns a missing call or body into an error.
 * List calls then turn null data into an empty list. updateCardInfo is callback based, so it is
 * adapted into a Single that emits the response tagged as remote.
 */
package ro.calmero.android.cleancode.user._payment_tokens.data.source

import io.reactivex.Single
import retrofit2.Response
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.exception.InvalidResponseDataException
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.network.EmagCall
import ro.calmero.android.cleancode.network.callback.RestApiCallback
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity
import ro.calmero.android.responses.GetCardInfoResponse
import ro.calmero.android.responses.OperationsOnOnlinePaymentTokensResponse

/**
 * UserPaymentTokensDataSource over the legacy ApiService; nothing is kept.
 */
class UserPaymentTokensRepository(private val apiService: ApiService) : UserPaymentTokensDataSource {

    override fun addPaymentToken(orderId: String?, ref: String?) = body(apiService.addOnlinePaymentTokenRx(orderId, ref))

    override fun deleteUserCard(cardId: String) = body(apiService.deleteUserCard(cardId))

    // The installments call of the API takes no card type: the card's id names it.
    override fun getCardInstallments(id: Int, cartTotal: Double, cardType: String?) =
        body(apiService.getCardInstallments(id, cartTotal)).map { it.data?.installments.orEmpty() }

    /**
     * A body with null data gives an empty list, not an error.
     */
    override fun getUserCards(): Single<List<PaymentCardEntity>> = body(apiService.getUserCards()).map { it.data.orEmpty() }

    override fun getOneTimeTokenPaymentCard(): Single<List<PaymentCardEntity>> =
        body(apiService.getOneTimeTokenCards()).map { it.data.orEmpty() }

    override fun updateCardInfo(cardId: String, isDefault: Boolean, orderId: String?) =
        Single.create<DataSourceResponse<OperationsOnOnlinePaymentTokensResponse>> { emitter ->
            apiService.updateOnlinePaymentToken(cardId, isDefault, orderId, object : RestApiCallback<OperationsOnOnlinePaymentTokensResponse?> {
                override fun onResponse(
                    request: EmagCall<OperationsOnOnlinePaymentTokensResponse?>,
                    response: OperationsOnOnlinePaymentTokensResponse?
                ) {
                    // tryOnError rather than onError, so an error after the Single is disposed is
                    // dropped instead of going to RxJava's global error handler.
                    if (response == null) emitter.tryOnError(InvalidResponseDataException("Response without a body"))
                    else emitter.onSuccess(DataSourceResponse(response, DataSourceResponse.DataSourceType.REMOTE))
                }

                override fun onFailure(request: EmagCall<OperationsOnOnlinePaymentTokensResponse?>, e: Throwable?) {
                    // A null throwable is replaced by an InvalidResponseDataException, so the
                    // Single still fails.
                    emitter.tryOnError(e ?: InvalidResponseDataException("No answer"))
                }
            }, false)
        }

    /**
     * A null Single fails on subscription. A response without a body throws inside map, and RxJava
     * turns that into an error signal. Retrofit's non-2xx responses also have a null body, so they
     * take the same path.
     */
    private fun <T : Any> body(single: Single<Response<T>>?): Single<T> =
        (single ?: Single.error(InvalidResponseDataException("No call")))
            .map { it.body() ?: throw InvalidResponseDataException("Response without a body") }
}
