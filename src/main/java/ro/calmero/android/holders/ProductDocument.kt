package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A file that goes with a product (a manual, a book's preview), with its address and name.
 */
data class ProductDocument(
    @SerializedName("uri")
    val uri: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Serializable

/**
 * A video of a product: its address and the picture shown before it plays.
 */
data class ProductVideo(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: ImageGallery? = null
) : Serializable

/**
 * The fashion reference code of a product (the maker's model code, which the fit finder asks about).
 */
data class FashionReference(
    @SerializedName("reference_code")
    val referenceCode: String? = null
) : Serializable
