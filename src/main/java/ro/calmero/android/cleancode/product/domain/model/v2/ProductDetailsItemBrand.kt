/*
 * Builds a brand row for the product details screen from a ProductDomainLayer. It returns null
 * when the brand is missing or has no non-empty original logo image, so the caller can drop the
 * row. The private constructor means every instance goes through create.
 */
package ro.calmero.android.cleancode.product.domain.model.v2

import ro.calmero.android.cleancode._common.extensions.getOriginal
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer

class ProductDetailsItemBrand private constructor(
    val logoUrl: String,
    val detailsUrl: String?,
    val name: String
) : TrackableItem(), DisplayableProductDetailsItem {

    override val SORT_ID: String = "brand_logo"

    companion object {

        fun create(product: ProductDomainLayer): ProductDetailsItemBrand? {
            // Only brands with a non-empty logo image are shown
            return product.product.brand?.takeIf { it.image?.getOriginal()?.isNotEmpty().normalize() }?.let { brand ->
                ProductDetailsItemBrand(
                    logoUrl = brand.image?.getOriginal().orEmpty(),
                    detailsUrl = brand.url?.formattedUrl,
                    name = brand.name.orEmpty()
                )
            }
        }
    }
}
