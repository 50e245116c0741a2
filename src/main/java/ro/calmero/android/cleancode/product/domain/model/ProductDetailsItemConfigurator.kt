package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.ProductConfigurator

/**
 * The shopping assistant's card, shown where the product has one and the assistant is switched on.
 */
class ProductDetailsItemConfigurator private constructor(val data: ProductConfigurator) : DisplayableProductDetailsItem {

    override val SORT_ID = "assistant"

    companion object {
        fun create(item: ProductDomainLayer, displayShoppingAssistant: Boolean): ProductDetailsItemConfigurator? =
            item.product.configurator?.takeIf { displayShoppingAssistant }?.let { ProductDetailsItemConfigurator(it) }
    }
}
