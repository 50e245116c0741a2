/*
 * Use case that sets a saved card's default flag, optionally tied to an order id, and unwraps the
 * repository reply through mapBody into the operations response.
 */
package ro.calmero.android.cleancode.user._payment_tokens.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.extensions.mapBody
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensDataSource
import ro.calmero.android.responses.OperationsOnOnlinePaymentTokensResponse

class UpdateCardDetailsTask(
    val repo: UserPaymentTokensDataSource,
    errorHandler: ErrorHandler
) : SingleUseCaseWithErrorHandler<OperationsOnOnlinePaymentTokensResponse, UpdateCardDetailsTask.Params>(
    errorHandler
) {

    data class Params(
        val cardId: String,
        val isDefault: Boolean,
        val orderId: String? = null
    )

    /**
     * Public so it can be called directly, not only through the base class execution path; the
     * error handler given to the constructor is passed on to that base class.
     */
    public override fun buildUseCaseSingle(params: Params?): Single<OperationsOnOnlinePaymentTokensResponse> {
        /**
         * A null params throws IllegalArgumentException while the Single is being built; orderId
         * is null when the caller leaves it out.
         */
        requireNotNull(params) { "Params cannot be null" }
        return repo.updateCardInfo(
            params.cardId,
            params.isDefault,
            params.orderId
        ).mapBody()
    }
}
