/*
 * A discount as percent and absolute amount, plus display flags; numbers default to 0, flags to
 * false.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Discount : Serializable {

    @SerializedName("percent")
    var percent: Double = 0.0

    @SerializedName("visible")
    var isVisible: Boolean = false

    @SerializedName("restricted_from_view")
    var restrictedFromView: Boolean = false

    @SerializedName("absolute")
    var absolute: Double = 0.0
}
