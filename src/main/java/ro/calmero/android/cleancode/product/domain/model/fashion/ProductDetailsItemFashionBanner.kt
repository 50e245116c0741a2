/*
 * Holds the banner and screen width for a product details page banner item, and fixes its sort key
 * at construction from an optional override, falling back to a constant.
 */
package ro.calmero.android.cleancode.product.domain.model.fashion

import java.io.Serializable
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.holders.Banner

/**
 * Represents a banner that will be displayed on PDP.
 */
data class ProductDetailsItemFashionBanner(
    val banner: Banner?,
    val screenWidth: Int,
    val overrideSortId: String? = null,
    val isFirst: Boolean = false
) : TrackableItem(), DisplayableProductDetailsItem, Serializable {

    /**
     * Declared in the body rather than the constructor, so it is left out of the data class
     * equals, hashCode and toString, and copy() recomputes it from the copied overrideSortId.
     */
    override val SORT_ID: String = overrideSortId ?: "SORT_ID_PRIORITY_FIRST"

    companion object {
        /**
         * Passes its arguments straight to the constructor with the same defaults.
         */
        fun create(
            banner: Banner?,
            screenWidth: Int,
            overrideSortId: String? = null,
            isFirst: Boolean = false
        ): ProductDetailsItemFashionBanner {
            return ProductDetailsItemFashionBanner(
                banner,
                screenWidth,
                overrideSortId,
                isFirst
            )
        }
    }
}
