package ro.calmero.android.holders.product.characteristic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One characteristic of a product family, such as its colour, with the value a product has.
 */
data class Characteristic(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: CharacteristicValue? = null,
    // The family's products, one for each value of this characteristic.
    @SerializedName("products")
    val _products: List<CharacteristicProduct>? = null
) : Serializable {
    val products: List<CharacteristicProduct>? get() = _products
}

data class CharacteristicValue(
    @SerializedName("value")
    val value: String? = null
) : Serializable
