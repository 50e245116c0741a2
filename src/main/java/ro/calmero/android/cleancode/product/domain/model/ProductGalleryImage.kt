package ro.calmero.android.cleancode.product.domain.model

import java.io.Serializable

/**
 * One page of a product's picture gallery: a picture, a bundle's two pictures, or a video with its picture.
 */
data class ProductGalleryImage(
    val type: Type,
    val url: String,
    val secondUrl: String? = null,
    val videoThumb: String? = null
) : Serializable {

    enum class Type { NORMAL, BUNDLE, VIDEO }
}
