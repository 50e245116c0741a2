/*
 * Sort option as Gson reads it from the keys id, name, is_selected, is_default, direction and
 * placeholder; absent keys leave the nullable fields null and both flags false.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SortOption(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("is_selected")
    val isSelected: Boolean = false,
    @SerializedName("is_default")
    val isDefault: Boolean = false,
    @SerializedName("direction")
    val direction: String? = null,
    @SerializedName("placeholder")
    val placeholder: String? = null
) : Serializable
