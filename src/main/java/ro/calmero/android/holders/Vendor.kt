package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The seller of an offer. name is a var so that a vendor can be built empty and named afterwards.
 */
data class Vendor(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    var name: Name? = null,
    @SerializedName("url")
    val url: Url? = null,
    @SerializedName("rating")
    val rating: Rating? = null,
) : Serializable {

    data class Url(
        @SerializedName("formatted_url")
        val formattedUrl: String? = null,
    ) : Serializable

    data class Rating(
        @SerializedName("value")
        val value: Double? = null,
    ) : Serializable
}
