package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A listing filter as the server sends it: its id, name and type ("price" for the price range), its values and
 * whether it is offered as a quick value.
 */
class Filter : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("items")
    var items: List<FilterItem>? = null

    @SerializedName("values_are_computed")
    var valuesAreComputed: Boolean? = null

    @SerializedName("is_quick_value")
    var isQuickValue: Boolean = false
}

/** One value of a listing filter: its id, name, type ("custom" for a typed-in range), product count and choice. */
open class FilterItem : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("is_selected")
    var isSelected: Boolean = false
}
