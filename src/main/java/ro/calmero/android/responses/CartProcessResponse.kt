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
    class CartProcessData : Serializable
}
