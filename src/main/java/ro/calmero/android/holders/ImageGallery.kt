package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A picture: the full-size address and the resized copies.
 */
data class ImageGallery(
    @SerializedName("original")
    val url: String? = null,
    @SerializedName("resized_images")
    val images: ArrayList<Image>? = null
) : Serializable {

    val original: String?
        get() = url

    val _original: String?
        get() = url
}
