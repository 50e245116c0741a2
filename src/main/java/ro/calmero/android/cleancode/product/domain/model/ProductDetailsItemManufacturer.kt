package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model.ProductManufacturerEntity
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.model.ProductManufacturerType

/**
 * The manufacturer's newer model or the models this product replaces.
 */
class ProductDetailsItemManufacturer private constructor(
    val data: ProductManufacturerEntity,
    val type: ProductManufacturerType,
    val screenWidth: Int
) : DisplayableProductDetailsItem {

    override val SORT_ID = "manufacturer"

    companion object {
        // No products of that relation, no item.
        fun create(data: ProductManufacturerEntity, type: ProductManufacturerType, screenWidth: Int) =
            if (data.products.isNullOrEmpty()) null else ProductDetailsItemManufacturer(data, type, screenWidth)
    }
}
