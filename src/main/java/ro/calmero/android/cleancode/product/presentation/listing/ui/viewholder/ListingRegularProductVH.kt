package ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder

import android.view.View
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyCharacteristicItem
import ro.calmero.android.cleancode.recommendations.presentation.ViewHolderClickListener
import ro.calmero.android.holders.Product

/**
 * The listing's one-column product row: the grid card's parts laid out in a line.
 */
open class ListingRegularProductVH(
    view: View,
    callback: ViewHolderClickListener?,
    areOptionsVisible: Boolean,
    isVendorRatingEnabled: Boolean,
    wishlistCallback: ProductWishlistVhListener?,
    iconScrollCallback: ProductIconScrollVhListener?,
    badgesTypeToDisplay: List<String>?,
    onAddToCartClickFn: ((product: Product, hasOptions: Boolean, characteristicItem: ProductFamilyCharacteristicItem?) -> Unit)?,
    shouldDisplayAddToCart: Boolean
) : ListingGridProductVH(
    view, callback, areOptionsVisible, wishlistCallback, iconScrollCallback, badgesTypeToDisplay,
    onAddToCartClickFn, shouldDisplayAddToCart
)
