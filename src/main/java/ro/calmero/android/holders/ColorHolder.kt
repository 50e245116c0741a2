/*
 * Red, green and blue channel values; each stays 0 when the JSON omits it.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ColorHolder : Serializable {

    @SerializedName("r")
    var r: Int = 0

    @SerializedName("g")
    var g: Int = 0

    @SerializedName("b")
    var b: Int = 0
}
