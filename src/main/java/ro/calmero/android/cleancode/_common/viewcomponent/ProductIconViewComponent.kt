/*
 * Shows a product's image in a ProductIconView, with the same padding on all four sides, given as
 * paddingDp and turned into pixels at each update.
 */
package ro.calmero.android.cleancode._common.viewcomponent

import ro.calmero.android.holders.Product
import ro.calmero.android.views.ProductIconView

/**
 * A product's picture, paddingDp inside its view.
 */
class ProductIconViewComponent(private val paddingDp: Int) : GenericViewComponent<Product, ProductIconView>() {

    override fun update(data: Product) {
        // Density turns dp into pixels and toInt truncates, so 8 dp at density 2.75 gives 22.0,
        // which becomes 22 px.
        val padding = (paddingDp * componentView.resources.displayMetrics.density).toInt()
        componentView.setPadding(padding, padding, padding, padding)
        componentView.loadImage(data)
    }
}
