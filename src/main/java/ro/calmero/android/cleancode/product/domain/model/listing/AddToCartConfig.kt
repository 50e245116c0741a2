/*
 * Decides whether a listing card shows its add-to-cart button; the layout flag is always false
 * when built here.
 */
package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.holders.Product

/** Whether a card shows its add-to-cart button, and in which layout. */
data class AddToCartConfig(
    val isDisplayed: Boolean,
    val isBfLayoutEnabled: Boolean
) : Serializable {
    companion object {
        /**
         * Shows the button when the caller allows it and mayBeOrdered isn't false; missing flags
         * still show it.
         */
        fun create(item: Product, config: ProductListingConfig, displayATC: Boolean) =
            AddToCartConfig(displayATC && item.offer.flags?.mayBeOrdered != false, false)
    }
}
