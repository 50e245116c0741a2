/*
 * Two nullable lists that Gson reads together, fitting options and rated review characteristics.
 * Either list is null when its key is absent.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReviewCharacteristicsData(
    @SerializedName("fitting_options") val fittingOptions: List<FitOptionItem>? = null,
    @SerializedName("review_characteristics") val reviewCharacteristics: List<ReviewCharacteristic>? = null
) : Serializable
