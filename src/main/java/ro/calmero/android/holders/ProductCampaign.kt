package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A campaign a product takes part in, such as flash deals; end is a date like
 * "2024-05-01T10:00:00+0300".
 */
data class ProductCampaign(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("visible")
    val visible: Boolean = false,
    @SerializedName("end")
    val end: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null
) : Serializable
