package ro.calmero.android.cleancode.product.presentation.details._recbundle.domain.model

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.holders.Product

/**
 * The products the recommendations offer to buy together with this one, as one bundle the user adds to the cart at
 * once.
 */
class RecBundleModel private constructor(
    val title: String?,
    val bundle: RecBundleProductItem,
    val screenWidth: Int,
    override val SORT_ID: String
) : DisplayableProductDetailsItem {

    companion object {
        fun create(entity: Recommendations, sortId: String, screenWidth: Int): RecBundleModel? {
            val products = entity.bundleData ?: entity.recProducts.map { it.product }
            if (products.isEmpty()) return null
            val bundle = RecBundleProductItem(products, entity.recIdentifier, entity.provider, products.first().refCode)
            return RecBundleModel(entity.title, bundle, screenWidth, sortId)
        }
    }
}

/**
 * A bundle's products with the recommendation that made it, sent with the add to cart.
 */
class RecBundleProductItem(
    val products: List<Product>,
    val recId: String?,
    val provider: String?,
    val refCode: String?
) {
    // The offers the bundle adds, one for each product.
    val ids: List<Int> get() = products.map { it.offer.id }
}
