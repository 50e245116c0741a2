/*
 * Use case that loads installment options for a card id, cart total and optional card type. On
 * success it returns them with one fixed default entry placed first.
 */
package ro.calmero.android.cleancode.user._payment_tokens.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensDataSource
import ro.calmero.android.responses.GetCardInfoResponse

class GetCardInstallmentsTask(
    private val repo: UserPaymentTokensDataSource
) :
    SingleUseCaseWithChecks<List<GetCardInfoResponse.Installment>, GetCardInstallmentsTask.Params>() {

    data class Params(val id: Int, val cartTotal: Double, val cardType: String? = null)

    /**
     * Add a default installment at the start of the list
     */
    override fun buildUseCaseSingle(params: Params?): Single<List<GetCardInfoResponse.Installment>> {
        requireNotNull(params) { "Params cannot be null" }
        /**
         * For example, if the repository returns installments A and B, the result is
         * [Installment(1, -1.0), A, B]. An empty reply still yields a one-element list holding
         * only the default. The mutable builder list is handed out as a read-only copy through
         * toList.
         */
        return repo.getCardInstallments(
            params.id,
            params.cartTotal,
            params.cardType
        ).map { installments ->
            mutableListOf(GetCardInfoResponse.Installment(1, -1.0))
                .also { installmentDefault ->
                    installmentDefault.addAll(installments)
                }
                .toList()
        }
    }

}
