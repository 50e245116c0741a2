package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to placing an order from the cart.
 */
class CartProcessResponse : BaseResponseEmag() {

    @SerializedName("data")
    val data: CartProcessData? = null

    /**
     * The order just placed; the thank-you page takes it in its arguments.
     */
    class CartProcessData(
        @SerializedName("success")
        val isSuccess: Boolean = false,
        @SerializedName("payment_success")
        val paymentSuccess: Boolean = false,
        @SerializedName("order")
        val order: Order? = null,
        @SerializedName("genius_thank_you_upsell")
        val geniusThankYouUpsell: GeniusThankYouUpsell? = null,
        @SerializedName("verified_phone")
        val verifiedPhone: String? = null
    ) : Serializable

    /** The genius offer shown after the order: its kind and the card it would be paid with. */
    class GeniusThankYouUpsell(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("card_details")
        val cardDetails: CardDetails? = null
    ) : Serializable

    class CardDetails(
        @SerializedName("id")
        val id: Int = 0
    ) : Serializable

    /** The order as the shop registered it: its number and what it costs. */
    class Order(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("total")
        val total: Double = 0.0
    ) : Serializable
}
