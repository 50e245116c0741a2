/*
 * A currency: a numeric id, 0 when absent, and its Name.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Currency : Serializable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: Name? = null
}
