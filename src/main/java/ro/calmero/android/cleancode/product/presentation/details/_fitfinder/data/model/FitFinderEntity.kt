package ro.calmero.android.cleancode.product.presentation.details._fitfinder.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fit finder's answer for a product: the product as the fit finder knows it, or the errors that say it does not.
 */
class FitFinderEntity(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("errors")
    val errors: List<Any>? = null
) : Serializable {

    class Data(
        @SerializedName("id")
        val id: String? = null
    ) : Serializable
}
