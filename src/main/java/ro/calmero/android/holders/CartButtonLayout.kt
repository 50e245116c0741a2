package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A special look for the add-to-cart button, e.g. layout "BF" during Black Friday.
 */
class CartButtonLayout : Serializable {

    @SerializedName("layout")
    var layout: String? = null
}
