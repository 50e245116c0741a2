package ro.calmero.android.cleancode.product.domain.model.v2

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.holders.Brand

/**
 * The brand above the product's name, where the name is shown without it.
 */
class ProductDetailsItemTitleBrand private constructor(val brand: Brand?, val brandName: String?) :
    DisplayableProductDetailsItem {

    override val SORT_ID = "title_brand"

    companion object {
        fun create(item: ProductDomainLayer) =
            ProductDetailsItemTitleBrand(item.product.brand, item.product.brand?.name ?: item.product.brandName)
    }
}
