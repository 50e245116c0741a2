package ro.calmero.android.cleancode.product.domain.model

/**
 * The start of the product's description, with a way to all of it.
 */
class ProductDetailsItemDescriptionSnippet private constructor(
    val description: String,
    val isVideoDescriptionEnabled: Boolean,
    val screenWidth: Int
) : DisplayableProductDetailsItem {

    override val SORT_ID = "description"

    companion object {
        fun create(item: ProductDomainLayer, isVideoDescriptionEnabled: Boolean, screenWidth: Int): ProductDetailsItemDescriptionSnippet? =
            item.product.description?.takeIf { it.isNotBlank() }
                ?.let { ProductDetailsItemDescriptionSnippet(it, isVideoDescriptionEnabled, screenWidth) }
    }
}
