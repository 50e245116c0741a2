/*
 * Callbacks raised by one offer row: a row tap with its position, and add-to-cart requests.
 */
package ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.view.adapter

import ro.calmero.android.holders.Offer

interface ResealedItemListener {
    fun onItemClicked(offer: Offer, position: Int)
    fun addProductToCart(productUsed: Offer)
}
