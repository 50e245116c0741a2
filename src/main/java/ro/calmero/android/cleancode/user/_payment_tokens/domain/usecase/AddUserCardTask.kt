/*
 * Use case that saves a payment token for an order id and reference through the repository and
 * runs the response through doChecks before emitting it. The error handler is passed straight to
 * the base class.
 */
package ro.calmero.android.cleancode.user._payment_tokens.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensDataSource
import ro.calmero.android.responses.SavePaymentTokenResponse

class AddUserCardTask(
    private val repo: UserPaymentTokensDataSource,
    errorHandler: ErrorHandler,
) : SingleUseCaseWithErrorHandler<SavePaymentTokenResponse, AddUserCardTask.Params>(errorHandler) {

    data class Params(
        val orderId: String?,
        val ref: String?
    )

    /**
     * Create single from params and add some check functions
     */
    public override fun buildUseCaseSingle(params: Params?): Single<SavePaymentTokenResponse> {
        /**
         * A null params fails with IllegalArgumentException before any repository call, although
         * orderId and ref inside it may still be null.
         */
        requireNotNull(params) { "Params cannot be null." }
        return repo.addPaymentToken(
            params.orderId,
            params.ref,
        ).doChecks()
    }

}
