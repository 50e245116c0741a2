package ro.calmero.android.cleancode.product.domain.model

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
    val legalUnit: LegalUnit?,
    override val SORT_ID: String
) : DisplayableProductDetailsItem {

    companion object {
        fun createAll(
            item: ProductDomainLayer,
            seeAllButton: Boolean,
            displayPricePerUnit: Boolean,
            identifier: String,
            legalUnit: LegalUnit?
        ): List<ProductDetailsItemFamilyCharacteristic> = item.product.family?.characteristics.orEmpty()
            .filter { !it._products.isNullOrEmpty() }
            .map { ProductDetailsItemFamilyCharacteristic(it, seeAllButton, displayPricePerUnit, legalUnit, identifier) }
    }
}
