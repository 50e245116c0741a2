package ro.calmero.android.cleancode.product.presentation.details._size_guide.domain

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer

/**
 * The size guide link of the product details page, for the product it belongs to.
 */
class SizeGuideModel private constructor(val partNumberKey: String) : DisplayableProductDetailsItem {

    override val SORT_ID: String = "size_guide"

    companion object {
        fun create(productModel: ProductDomainLayer) = SizeGuideModel(productModel.product.partNumberKey)
    }
}
