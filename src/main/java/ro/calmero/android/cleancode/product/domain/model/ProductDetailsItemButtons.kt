package ro.calmero.android.cleancode.product.domain.model

/**
 * The page's add to cart and favourites buttons, for the product and offer shown.
 */
class ProductDetailsItemButtons private constructor(val product: ProductDomainLayer) : DisplayableProductDetailsItem {

    override val SORT_ID = "buttons"

    companion object {
        fun create(product: ProductDomainLayer) = ProductDetailsItemButtons(product)
    }
}
