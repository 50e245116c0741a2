package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.holders.Product

/** One picture of a product card, at the size closest to the part of the screen the card gives it. */
data class ProductImage(val url: String) : Serializable {

    companion object {
        /** The product's main picture first, then its gallery; pictures without an address are left out. */
        fun createAll(item: Product, config: ProductListingConfig, imageType: ProductImageType): List<ProductImage> {
            val width = ProductImageUtil.getBestImageSize(imageType, config.screenWidth)
            return (listOfNotNull(item.image ?: item.offer.image) + item.imageGallery.orEmpty())
                .mapNotNull { gallery -> (ProductImageUtil.getClosestImageToWidth(gallery, width) ?: gallery.url)?.let { ProductImage(it) } }
                .distinct()
        }
    }
}
