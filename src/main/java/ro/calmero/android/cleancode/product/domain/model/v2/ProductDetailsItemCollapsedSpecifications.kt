/*
 * Wraps the product's characteristics model as a collapsed specifications row, built only when the
 * product's flags mark it as having characteristics.
 */
package ro.calmero.android.cleancode.product.domain.model.v2

import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductCharacteristics
import ro.calmero.android.cleancode.product.presentation.listing.util.getCharacteristicsModelFrom

class ProductDetailsItemCollapsedSpecifications(
    val data: ViewProductCharacteristics.CharacteristicsModel
) : DisplayableProductDetailsItem {

    override val SORT_ID: String = "collapsed_specifications"

    companion object {

        fun create(item: ProductDomainLayer): ProductDetailsItemCollapsedSpecifications? {
            // The flag is read through flags? and passed through normalize(). When that check
            // fails, create returns null, meaning no row, and getCharacteristicsModelFrom is never
            // called.
            return item.takeIf { item.product.flags?.isHasCharacteristics.normalize() }?.let {
                ProductDetailsItemCollapsedSpecifications(
                    data = getCharacteristicsModelFrom(item.product)
                )
            }
        }
    }
}
