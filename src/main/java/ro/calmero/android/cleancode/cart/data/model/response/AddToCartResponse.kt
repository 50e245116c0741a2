package ro.calmero.android.cleancode.cart.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The answer to an add to cart: how many products the cart holds now.
 */
data class AddToCartResponse(
    @SerializedName("count")
    val count: Int? = null
)
