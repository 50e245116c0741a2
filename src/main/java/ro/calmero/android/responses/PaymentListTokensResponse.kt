package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity

/**
 * The user's saved cards.
 */
class PaymentListTokensResponse(
    @SerializedName("data")
    val data: List<PaymentCardEntity>? = null
) : BaseResponseEmag()
