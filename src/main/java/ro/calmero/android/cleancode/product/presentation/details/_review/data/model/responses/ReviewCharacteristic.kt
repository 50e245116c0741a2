/*
 * One rated characteristic as Gson reads it. The JSON id goes into characteristicsId, and name and
 * rating are nullable.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReviewCharacteristic(
    @SerializedName("id")
    val characteristicsId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("rating")
    val rating: Float? = null,
) : Serializable
