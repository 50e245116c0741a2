/*
 * Use case that returns the repository's saved-card list as is, without mapping or filtering. Its
 * params are ignored, so callers may pass null or any value.
 */
package ro.calmero.android.cleancode.user._payment_tokens.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensDataSource

class GetUserCardsTask(
    private val repo: UserPaymentTokensDataSource
) :
    SingleUseCaseWithChecks<List<PaymentCardEntity>, Any>() {

    /**
     * Returns the user's saved cards
     */
    override fun buildUseCaseSingle(params: Any?): Single<List<PaymentCardEntity>> =
        repo.getUserCards()

}
