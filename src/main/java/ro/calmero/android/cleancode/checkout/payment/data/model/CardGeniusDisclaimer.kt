package ro.calmero.android.cleancode.checkout.payment.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What the card payment tells about the Genius subscription that a saved card pays. */
data class CardGeniusDisclaimer(
    @SerializedName("card_saved") val cardSaved: CardSaved? = null
) : Serializable {
    /** The texts shown when the card is saved: the subscription's type, its charge, title, description and the card's last digits. */
    data class CardSaved(
        @SerializedName("type") val type: String? = null,
        @SerializedName("charge_info") val chargeInfo: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("card_last_digits") val cardLastDigits: String? = null
    ) : Serializable
}
