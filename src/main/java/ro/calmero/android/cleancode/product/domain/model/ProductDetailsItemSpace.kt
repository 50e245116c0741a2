package ro.calmero.android.cleancode.product.domain.model

/**
 * The empty space at the end of the product details page.
 */
class ProductDetailsItemSpace private constructor() : DisplayableProductDetailsItem {

    override val SORT_ID: String = "space"

    companion object {
        fun create() = ProductDetailsItemSpace()
    }
}
