/*
 * Serializable product-listing row holding an available product count, a total price and
 * economies, plus an optional currency and optional transition prices.
 */
package ro.calmero.android.cleancode.favorites.presentation.model

import java.io.Serializable
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.holders.Currency

class DisplayableFavoriteFooter(
        val availableProducts: Int,
        val totalPrice: Double,
        val totalEconomies: Double,
        val currency: Currency?,
        val transitionPrices: FooterTransitionPrices?
) : DisplayableProductListingItem, Serializable
