/*
 * A fit option as Gson reads it from JSON: a nullable id and a nullable name.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FitOptionItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null
) : Serializable
