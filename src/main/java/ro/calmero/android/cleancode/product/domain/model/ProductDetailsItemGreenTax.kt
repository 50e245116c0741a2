package ro.calmero.android.cleancode.product.domain.model

/**
 * The legal note under the price: the green tax the price holds and the shop's compliance disclaimer.
 */
class ProductDetailsItemGreenTax private constructor(
    val greenTax: String?,
    val complianceDisclaimer: String?
) : DisplayableProductDetailsItem {

    override val SORT_ID = "greenTax"

    companion object {
        fun create(item: ProductDomainLayer, legalDisclaimer: String?): ProductDetailsItemGreenTax? =
            legalDisclaimer?.takeIf { it.isNotBlank() && item.mayBeOrdered }?.let { ProductDetailsItemGreenTax(null, it) }
    }
}
