/*
 * Use case that fetches saved cards and, when isOttCardEnabled is set, one-time-token cards. It
 * zips the two into a single list with saved cards first and every one-time card flagged oneTime.
 */
package ro.calmero.android.cleancode.user._payment_tokens.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensDataSource

class GetUserCardIncludingOneTimeTokenTask(
    private val repo: UserPaymentTokensDataSource,
    private val isOttCardEnabled: Boolean
) : SingleUseCaseWithChecks<List<PaymentCardEntity>, Any>() {

    override fun buildUseCaseSingle(params: Any?): Single<List<PaymentCardEntity>> {
        val userCards = repo.getUserCards()
        // With the flag off, the one-time Single is still built but is replaced by an empty list
        // and never subscribed. With the flag on, its errors turn into an empty list, so only a
        // saved-cards failure fails the zip.
        val oneTimeTokenPaymentCards = repo.getOneTimeTokenPaymentCard()
            .takeIf { isOttCardEnabled } // According to feature flag
            ?.onErrorReturnItem(emptyList())
            ?: Single.just(emptyList())

        return Single.zip(userCards, oneTimeTokenPaymentCards) { savedCards, oneTimeCards ->
            savedCards + oneTimeCards.map { paymentCardEntity ->
                paymentCardEntity.copy().apply {
                    // Mark token as a one time payment token
                    oneTime = true
                }
            }
        }
    }
}
