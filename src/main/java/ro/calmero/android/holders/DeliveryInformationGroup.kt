package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How the products of a cart are delivered, one type per delivery ("electronic", "courier", ...).
 */
data class DeliveryInformationGroup(
    @SerializedName("delivery_types")
    val deliveryTypes: List<String>? = null
) : Serializable
