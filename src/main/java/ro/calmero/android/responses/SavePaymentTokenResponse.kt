package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName

/**
 * The answer to saving a card: the token the card is saved under.
 */
class SavePaymentTokenResponse : BaseResponseEmag() {

    @SerializedName("data")
    val data: Data? = null

    class Data(
        @SerializedName("token_id")
        val tokenId: String? = null
    )
}
