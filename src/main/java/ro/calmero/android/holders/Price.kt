/*
 * Holds an offer's price as Gson fills it through the no-argument constructor, so a missing
 * current or initial stays 0.0 and missing objects stay null.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Price : Serializable {

    @SerializedName("current")
    var current: Double = 0.0

    @SerializedName("initial")
    var initial: Double = 0.0

    /**
     * Nullable, unlike current and initial, so a missing legal price can be told apart from a zero
     * one.
     */
    @SerializedName("legal")
    var legal: Double? = null

    @SerializedName("prefix")
    var prefix: String? = null

    @SerializedName("suffix")
    var suffix: String? = null

    @SerializedName("visible")
    var visible: Boolean = false

    @SerializedName("discount")
    var discount: Discount? = null

    @SerializedName("currency")
    var currency: Currency? = null
}
