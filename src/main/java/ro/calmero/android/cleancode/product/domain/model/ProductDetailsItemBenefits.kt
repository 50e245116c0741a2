/*
 * Wraps the shown offer's labels as a details row, made only when there are some.
 */
package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.ProductLabel

/**
 * The benefits the offer shown is labelled with.
 */
class ProductDetailsItemBenefits private constructor(val labels: List<ProductLabel>) : DisplayableProductDetailsItem {

    override val SORT_ID = "benefits"

    companion object {
        fun create(item: ProductDomainLayer): ProductDetailsItemBenefits? {
            val labels = item.displayOffer.labels
            // Null or empty labels give no row, so the view never gets an empty list.
            if (labels.isNullOrEmpty()) return null
            return ProductDetailsItemBenefits(labels)
        }
    }
}
