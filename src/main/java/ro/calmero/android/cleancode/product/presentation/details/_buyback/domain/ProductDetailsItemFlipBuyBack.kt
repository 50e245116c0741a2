/*
 * Holds a product's buyback and the kept evaluation as one product details list item, which can
 * only be built through create.
 */
package ro.calmero.android.cleancode.product.presentation.details._buyback.domain

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation
import ro.calmero.android.holders.Buyback

/**
 * The trade-in card: the offer's buy-back and the evaluation the user kept, if any.
 */
class ProductDetailsItemFlipBuyBack private constructor(
    val buyback: Buyback,
    val evaluation: BuyBackEvaluation?,
    override val SORT_ID: String,
    val isBuyBackFlipV2Enabled: Boolean
) : DisplayableProductDetailsItem {

    companion object {
        /**
         * Returns null when the display offer has no buyback, so no trade-in card is made. The
         * evaluation may be null and is kept as given, and identifier becomes the item's SORT_ID.
         */
        fun create(
            item: ProductDomainLayer,
            evaluation: BuyBackEvaluation?,
            identifier: String,
            isBuyBackFlipV2Enabled: Boolean
        ): ProductDetailsItemFlipBuyBack? =
            item.displayOffer.buyback?.let { ProductDetailsItemFlipBuyBack(it, evaluation, identifier, isBuyBackFlipV2Enabled) }
    }
}
