package ro.calmero.android.cleancode.product.util

import android.widget.ImageView
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Offer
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
     * The offer's own gallery pictures (a resealed offer shows the item itself), sized as above.
     */
    @JvmStatic
    fun getBestImageGalleryUrls(offer: Offer, type: ProductImageType, screenWidth: Int): List<String>? =
        offer.imageGallery?.mapNotNull { getClosestImageToWidth(it, getBestImageSize(type, screenWidth)) }

    /**
     * The product's main picture, sized as above.
     */
    @JvmStatic
    fun getBestImageThumbUrl(product: Product, type: ProductImageType, screenWidth: Int): String? =
        product.image?.let { getClosestImageToWidth(it, getBestImageSize(type, screenWidth)) }

    /**
     * The pictures of a bundle: the product's and that of the product the offer's bundle adds (its first item).
     */
    @JvmStatic
    fun getBestBundleImageUrls(product: Product, type: ProductImageType, screenWidth: Int): Pair<String?, String?> =
        getBestImageThumbUrl(product, type, screenWidth) to
            product.offer.bundleFirst?.items?.firstOrNull()?.let { getBestImageThumbUrl(it, type, screenWidth) }

    /**
     * The product's videos, each as its address and the picture shown before it plays.
     */
    @JvmStatic
    fun getBestImageVideoGalleryUrls(product: Product, type: ProductImageType, screenWidth: Int): List<Pair<String, String?>> =
        product.videos.orEmpty().mapNotNull { video ->
            video.url?.let { it to video.thumbnail?.let { thumb -> getClosestImageToWidth(thumb, getBestImageSize(type, screenWidth)) } }
        }

    /**
     * Shows the picture at url in imageView.
     */
    @JvmStatic
    fun load(imageView: ImageView, url: String?) = imageView.load(url)
}
