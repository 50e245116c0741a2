package ro.calmero.android.adapters.product.listing

import android.content.Intent
import ro.calmero.android.holders.Product

/**
 * Told when a listed product is opened, and when the options picker opened from its card returns.
 */
interface ProductListener {
    fun onProductClicked(product: Product, position: Int)

    fun onProductOptionSelected(product: Product, resultCode: Int, data: Intent?, position: Int)
}
