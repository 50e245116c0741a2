package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One size of a picture; dimensions reads like "540x540".
 */
data class Image(
    @SerializedName("dimensions")
    val dimensions: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Serializable
