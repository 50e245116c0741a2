package ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder

import android.view.View
import ro.calmero.android.cleancode.recommendations.presentation.ViewHolderClickListener

/**
 * The fashion card: the grid card with no add-to-cart button.
 */
class ListingFashionGridProductVH(
    view: View,
    callback: ViewHolderClickListener?,
    wishlistCallback: ProductWishlistVhListener?,
    iconScrollCallback: ProductIconScrollVhListener?,
    badgesTypeToDisplay: List<String>?
) : ListingGridProductVH(
    view, callback, false, wishlistCallback, iconScrollCallback, badgesTypeToDisplay, null, false
)
