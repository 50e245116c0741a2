package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product

/**
 * The gallery of a product that is not a fashion one: its pictures, with the offer they show.
 */
class ProductDetailsItemGallery(
    val product: Product,
    val displayOffer: Offer,
    val images: List<ProductGalleryImage>
) : DisplayableProductDetailsItem {

    override val SORT_ID = "gallery"
}
