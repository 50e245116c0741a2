package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The cart's total and delivery cost as a Genius member pays them.
 */
data class CartGeniusCosts(
    @SerializedName("total")
    val total: Double = 0.0,
    @SerializedName("shipping_tax_delivery")
    val shippingTax: Double = 0.0
) : Serializable
