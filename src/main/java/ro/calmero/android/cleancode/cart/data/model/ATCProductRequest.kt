package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName

/**
 * One product of a batch add to cart, named by its part number key.
 */
data class ATCProductRequest(
    @SerializedName("part_number_key")
    val partnumberKey: String
)
