/*
 * Wraps the fashion product's reference code as a details row with a caller-given sort id.
 */
package ro.calmero.android.cleancode.product.domain.model

/**
 * The fashion product's reference code (the maker's model code).
 */
class FashionReferenceInfo private constructor(val referenceCode: String, override val SORT_ID: String) :
    DisplayableProductDetailsItem {

    companion object {
        /**
         * Returns null for a missing reference, a missing code or a blank code, so no empty row is
         * built.
         */
        fun create(item: ProductDomainLayer, identifier: String): FashionReferenceInfo? =
            item.product.fashionReference?.referenceCode?.takeIf { it.isNotBlank() }?.let { FashionReferenceInfo(it, identifier) }
    }
}
