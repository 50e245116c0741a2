package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct

/**
 * A gift that comes with an offer, given as one of its products.
 */
data class Gift(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("products")
    val products: List<CharacteristicProduct>? = null
) : Serializable
