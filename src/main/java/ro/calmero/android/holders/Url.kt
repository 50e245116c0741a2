package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An address sent in two parts, e.g. uri "/card" on protocol "https://www.shop.example".
 */
data class Url(
    @SerializedName("uri")
    val uri: String? = null,
    @SerializedName("protocol")
    val protocol: String? = null
) : Serializable
