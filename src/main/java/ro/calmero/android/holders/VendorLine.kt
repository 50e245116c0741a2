package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One line of a vendor's cart: a product (or bundle) with its quantity and the line's total.
 */
data class VendorLine(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("quantity")
    val quantity: Int = 0,
    @SerializedName("total")
    val total: Double = 0.0
) : Serializable
