package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The services of one kind offered with a product (extra warranty or ProtectPlus), and the one the
 * user picked.
 */
data class ServiceItemsGroup(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("items")
    val items: List<ServiceItem>? = null,
    @SerializedName("selected_item")
    var selectedItem: ServiceItem? = null,
) : Serializable {

    val serviceType: ServiceType
        get() = ServiceType.values().firstOrNull { it.code == type } ?: ServiceType.OTHER

    enum class ServiceType(val code: String) {
        EXTRA_WARRANTY("extra_warranty"),
        PROTECT_PLUS("protect_plus"),
        OTHER("");

        val isProtectPlus: Boolean
            get() = this == PROTECT_PLUS
    }
}
