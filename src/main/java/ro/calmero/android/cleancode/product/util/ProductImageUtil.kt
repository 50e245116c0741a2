package ro.calmero.android.cleancode.product.util

import android.widget.ImageView
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Product

/**
 * Picks the picture sizes that suit the screen.
 */
object ProductImageUtil {

    /**
     * The width in pixels that a picture of this type takes on a screen this wide.
     */
    @JvmStatic
    fun getBestImageSize(type: ProductImageType, screenWidth: Int): Int =
        (screenWidth * type.screenFraction).toInt()

    /**
     * The resized copy whose width ("540x540" gives 540) is nearest to width; the original when the
     * gallery has no readable copy.
     */
    @JvmStatic
    fun getClosestImageToWidth(gallery: ImageGallery, width: Int): String? =
        gallery.images.orEmpty()
            .filter { !it.url.isNullOrEmpty() }
            .mapNotNull { image -> image.dimensions?.substringBefore('x')?.toIntOrNull()?.let { it to image.url } }
            .minByOrNull { (imageWidth, _) -> Math.abs(imageWidth - width) }
            ?.second ?: gallery.original

    /**
     * The product's gallery pictures, each at the size that suits a picture of this type on a screen this wide; null
     * when the product has no gallery.
     */
    @JvmStatic
    fun getBestImageGalleryUrls(product: Product, type: ProductImageType, screenWidth: Int): List<String>? =
        product.imageGallery?.mapNotNull { getClosestImageToWidth(it, getBestImageSize(type, screenWidth)) }

    /**
     * Shows the picture at url in imageView.
     */
    @JvmStatic
    fun load(imageView: ImageView, url: String?) = imageView.load(url)
}
