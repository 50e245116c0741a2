package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName

/**
 * Adds an offer to the cart to be paid from the wallet's instalments.
 */
data class ATCWalletRequest(
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("promo_pack_id")
    val promoPackId: String?
)
