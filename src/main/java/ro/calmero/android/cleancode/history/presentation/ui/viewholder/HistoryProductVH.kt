/*
 * Adapts the listing's regular product row to the history list. The listing's three-argument
 * add-to-cart callback is narrowed to one that forwards only the product. Every bind goes through
 * the parent's two-argument overload with false as the second argument.
 */
package ro.calmero.android.cleancode.history.presentation.ui.viewholder

import android.view.View
import ro.calmero.android.adapters.product.listing.ProductListener
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ListingRegularProductVH
import ro.calmero.android.cleancode.recommendations.presentation.ViewHolderClickListener
import ro.calmero.android.holders.Product

/**
 * A viewed product in the browsing-history list: the listing's product row, with no favourite mark.
 */
class HistoryProductVH(
    view: View,
    isVendorRatingEnabled: Boolean,
    callback: ViewHolderClickListener,
    productCallback: ProductListener,
    badgesTypeToDisplay: List<String>?,
    onAddToCartClickFn: (product: Product) -> Unit,
    onPriceInfoIconClickFn: ((url: String) -> Unit)?
) : ListingRegularProductVH(
    view, callback, false, isVendorRatingEnabled, null, null, badgesTypeToDisplay,
    { product, _, _ -> onAddToCartClickFn(product) }, true
) {
    override fun bind(item: Product) = bind(item, false)
}
