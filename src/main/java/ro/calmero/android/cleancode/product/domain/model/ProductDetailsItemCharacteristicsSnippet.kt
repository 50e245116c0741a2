/*
 * Turns the product into a characteristics model through getCharacteristicsModelFrom and wraps
 * that model as the page's characteristics row.
 */
package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductCharacteristics
import ro.calmero.android.cleancode.product.presentation.listing.util.getCharacteristicsModelFrom

/**
 * The first characteristics of the product, with a way to all of them.
 */
class ProductDetailsItemCharacteristicsSnippet private constructor(val data: ViewProductCharacteristics.CharacteristicsModel) :
    DisplayableProductDetailsItem {

    override val SORT_ID = "characteristics"

    companion object {
        /**
         * The model is always built first. A model with no characteristics is dropped and null is
         * returned; any other model becomes the row.
         */
        fun create(item: ProductDomainLayer): ProductDetailsItemCharacteristicsSnippet? =
            getCharacteristicsModelFrom(item.product).takeIf { it.characteristics.isNotEmpty() }
                ?.let { ProductDetailsItemCharacteristicsSnippet(it) }
    }
}
