/*
 * A contract for the user's payment cards: saving the card of a paid order, deleting one, listing
 * saved and one-time cards, fetching installments and updating a card's default flag. Every call
 * returns an RxJava Single, so results and failures arrive on subscription.
 */
package ro.calmero.android.cleancode.user._payment_tokens.data.source

import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity
import ro.calmero.android.responses.GetCardInfoResponse
import ro.calmero.android.responses.OperationsOnOnlinePaymentTokensResponse
import ro.calmero.android.responses.SavePaymentTokenResponse
import ro.calmero.android.responses.SuccessResponse

/**
 * The user's saved payment cards.
 */
interface UserPaymentTokensDataSource {

    /**
     * Saves the card that paid the order.
     */
    fun addPaymentToken(orderId: String?, ref: String?): Single<SavePaymentTokenResponse>

    fun deleteUserCard(cardId: String): Single<SuccessResponse>

    fun getCardInstallments(id: Int, cartTotal: Double, cardType: String?): Single<List<GetCardInfoResponse.Installment>>

    fun getUserCards(): Single<List<PaymentCardEntity>>

    /**
     * The cards that may pay once, without being saved.
     */
    fun getOneTimeTokenPaymentCard(): Single<List<PaymentCardEntity>>

    /**
     * This is the one call whose result is wrapped together with its data source type.
     */
    fun updateCardInfo(
        cardId: String,
        isDefault: Boolean,
        orderId: String?
    ): Single<DataSourceResponse<OperationsOnOnlinePaymentTokensResponse>>
}
