package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A saved card's payment options for a cart value: whether it pays in installments, and which.
 */
class GetCardInfoResponse : BaseResponseEmag() {

    @SerializedName("data")
    val data: CardInfoData? = null

    class CardInfoData : Serializable {
        @SerializedName("has_installments")
        val hasInstallments: Boolean = false

        @SerializedName("installments")
        var installments: List<Installment>? = null
    }

    /**
     * count payments of value each.
     */
    class Installment(
        @SerializedName("count")
        val count: Int,
        @SerializedName("value")
        val value: Double
    ) : Serializable
}
