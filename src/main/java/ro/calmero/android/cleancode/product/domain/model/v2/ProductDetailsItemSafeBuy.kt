/*
 * Provides the safe-buy item for the product details screen, created only when that feature is
 * enabled.
 */
package ro.calmero.android.cleancode.product.domain.model.v2

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem

class ProductDetailsItemSafeBuy private constructor() : DisplayableProductDetailsItem {

    override val SORT_ID: String = "safebuy"

    companion object {
        fun create(
            isSafeBuyEnabled: Boolean
        ): ProductDetailsItemSafeBuy? {

            // A disabled feature yields null, so no item.
            if (isSafeBuyEnabled.not()) return null

            return ProductDetailsItemSafeBuy()
        }
    }
}
