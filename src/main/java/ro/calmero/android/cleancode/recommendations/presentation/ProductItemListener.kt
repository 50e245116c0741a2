package ro.calmero.android.cleancode.recommendations.presentation

import ro.calmero.android.holders.Product

/**
 * Told when a product of a horizontal line is tapped, with its position in the line.
 */
interface ProductItemListener {
    fun onItemClick(product: Product, itemPosition: Int)
}
