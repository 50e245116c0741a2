package ro.calmero.android.cleancode.product.util

import androidx.core.view.isVisible
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.details._metro.ViewMetroLabel
import ro.calmero.android.cleancode.ui.ListingAddToCartView
import ro.calmero.android.holders.BundleInfo
import ro.calmero.android.holders.bundles.BundleFirst

/**
 * The card's add-to-cart button shows only where the card's add-to-cart config displays it.
 */
fun ListingAddToCartView.bind(data: ProductListingModel) {
    isVisible = data.atcConfig.isDisplayed
}

/**
 * A pack of more than one product shows how many it holds ("x 6").
 */
fun ViewMetroLabel.bind(bundle: BundleFirst?) =
    bind(bundle?.items?.size?.takeIf { it > 1 }?.let { BundleInfo(hasMultiplier = true, multiplier = it) })
