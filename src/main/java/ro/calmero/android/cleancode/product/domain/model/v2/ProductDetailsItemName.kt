/*
 * Collects what the product title row needs from a ProductDomainLayer: the product, its display
 * offer, resealed state, favourites state and whether family characteristics remain unselected.
 * The constructor is private, so only create builds instances. It reads those flags once at
 * creation time.
 */
package ro.calmero.android.cleancode.product.domain.model.v2

import ro.calmero.android.cleancode._common.extensions.containsUnselectedFamilyCharacteristics
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product

class ProductDetailsItemName private constructor(

    val product: Product,

    val resealed: Boolean,
    val displayOffer: Offer?,
    val shouldIncludeBrandName: Boolean = true,
    val isATFButtonVisible: Boolean = true,
    val hasUnselectedFamily: Boolean = false,
    val isAddedToFavourites: Boolean = false

) : DisplayableProductDetailsItem {

    override val SORT_ID: String = "product_title"

    companion object {

        /**
         * create sets every field explicitly, so the constructor defaults are not used here.
         * isATFButtonVisible comes from allowFavorites, and shouldIncludeBrandName is decided by
         * the caller.
         */
        fun create(productDomainLayer: ProductDomainLayer, shouldIncludeBrandName: Boolean) =
                ProductDetailsItemName(
                        product = productDomainLayer.product,
                        resealed = productDomainLayer.isResealedOffer,
                        displayOffer = productDomainLayer.displayOffer,
                        shouldIncludeBrandName = shouldIncludeBrandName,
                        isATFButtonVisible = productDomainLayer.allowFavorites,
                        hasUnselectedFamily = containsUnselectedFamilyCharacteristics(productDomainLayer.product),
                        isAddedToFavourites = productDomainLayer.isFavourite,
                )

    }
}
