package ro.calmero.android.cleancode.recommendations.presentation

import ro.calmero.android.holders.Product

/**
 * Told when a product of a horizontal line is bound to its row and when it is tapped, with its
 * position in the line.
 */
interface ProductItemStateListener {
    fun onItemBound(product: Product, itemPosition: Int)

    fun onItemClick(product: Product, itemPosition: Int)
}
