/*
 * Use case that deletes a saved card by id, runs the repository reply through doChecks, and only
 * then triggers ClearEmagPayCacheTask.
 */
package ro.calmero.android.cleancode.user._payment_tokens.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensDataSource
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.ClearEmagPayCacheTask
import ro.calmero.android.responses.SuccessResponse

class DeleteUserCardTask(
    private val repo: UserPaymentTokensDataSource,
    private val clearEmagPayCacheTask: ClearEmagPayCacheTask,
    errorHandler: ErrorHandler,
) : SingleUseCaseWithErrorHandler<SuccessResponse, DeleteUserCardTask.Params>(errorHandler) {

    data class Params(
        val cardId: String
    )

    /**
     * Create single from params and add some check functions
     */
    public override fun buildUseCaseSingle(params: Params?): Single<SuccessResponse> {
        requireNotNull(params) { "Params cannot be null" }
        /**
         * doOnSuccess comes after doChecks, so the cache is cleared only when the delete succeeds
         * and the checks accept the reply. A failed delete or a rejected reply leaves the cache as
         * it was, and the SuccessResponse passes through unchanged.
         */
        return repo.deleteUserCard(params.cardId).doChecks()
            .doOnSuccess { clearEmagPayCacheTask.execute() }
    }

}
