/*
 * Gson model of one sort choice from the server: its string id and name, whether it is selected or
 * the default, its direction string and a placeholder text.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductReviewsSortOptionRemoteEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("is_selected") val isSelected: Boolean? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null,
    @SerializedName("direction") val direction: String? = null,
    @SerializedName("placeholder") val placeholder: String? = null,
) : Serializable
