/*
 * A brand as the server sends it: id, name, picture and link, each null when absent.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Brand(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: ImageGallery? = null,
    @SerializedName("url")
    val url: Url? = null
) : Serializable
