/*
 * Turns each characteristic of the product's family into its own row, carrying the display flags
 * and the legal unit that the row needs.
 */
package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.cleancode.product.util.ProductViewType
import ro.calmero.android.holders.LegalUnit
import ro.calmero.android.holders.product.characteristic.Characteristic

/**
 * One characteristic of the product's family (colour, size, ...) with the family's products for its values, to pick
 * another one.
 */
class ProductDetailsItemFamilyCharacteristic private constructor(
    val data: Characteristic,
    val seeAllButton: Boolean,
    val displayPricePerUnit: Boolean,
    val legalUnit: LegalUnit,
    override val SORT_ID: String,
    val isFashionProduct: Boolean,
    val isNewDesignEnabled: Boolean
) : DisplayableProductDetailsItem {

    companion object {
        /**
         * Characteristics without products are skipped, and a product with no family gives an
         * empty list. All rows get the same identifier as their SORT_ID, so they stay together in
         * the page's order.
         */
        fun createAll(
            item: ProductDomainLayer,
            seeAllButton: Boolean,
            displayPricePerUnit: Boolean,
            identifier: String,
            legalUnit: LegalUnit?,
            isNewDesignEnabled: Boolean = false
        ): List<ProductDetailsItemFamilyCharacteristic> = item.product.family?.characteristics.orEmpty()
            .filter { !it._products.isNullOrEmpty() }
            .map {
                // A missing legal unit is replaced by a default LegalUnit(), and isFashionProduct
                // is true only for the fashion view type.
                ProductDetailsItemFamilyCharacteristic(
                    it, seeAllButton, displayPricePerUnit, legalUnit ?: LegalUnit(), identifier,
                    item.viewType == ProductViewType.fashion, isNewDesignEnabled
                )
            }
    }
}
