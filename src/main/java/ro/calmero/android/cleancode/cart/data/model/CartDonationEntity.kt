package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The donation the cart offers: its cause (title, icon, explanation), the sums to choose from and
 * the sum already added to the order (0 for none).
 */
class CartDonationEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("info_message")
    val infoMessage: String? = null,
    @SerializedName("values")
    val values: List<Int>? = null,
    @SerializedName("selected_value")
    val selectedValue: Int = 0
) : Serializable
