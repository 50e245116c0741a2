package ro.calmero.android.cleancode.checkout_new.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.responses.BaseResponseEmag

/** The cart as the checkout reads it. */
data class GetCartResponse(
    @SerializedName("data") val data: CartData? = null
) : BaseResponseEmag()
