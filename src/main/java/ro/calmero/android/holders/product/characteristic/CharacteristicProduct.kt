package ro.calmero.android.holders.product.characteristic

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Price
import ro.calmero.android.holders.Resource

data class CharacteristicProduct(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("part_number")
    val part_number: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: ImageGallery? = null,
    @SerializedName("price")
    val price: Price? = null,
    // What choosing this value opens: the product or the family with the value chosen.
    @SerializedName("resource")
    val resource: Resource? = null,
    // The value as the family's picker names it (a colour, a size), and whether it is the product shown.
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("is_selected")
    val isSelected: Boolean = false
) : Serializable
