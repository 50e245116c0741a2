/*
 * Gson-mapped response that lists, for each layout type, the positions where ads go in a product
 * listing. `getForViewType` maps a listing view type to the API's type string and returns the
 * positions of the matching entry.
 */
package ro.calmero.android.cleancode.product.util

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH

data class ListingAdPositionsLayoutResponse(
    @SerializedName("layout")
    val layout: List<Layout>
) {

    data class Layout(
        @SerializedName("type")
        val viewType: String,
        @SerializedName("positions")
        val positions: List<Int>
    )

    fun getForViewType(viewType: ProductListingVH.ViewType?): List<Int> {
        /**
         * Fashion uses the grid positions. A null view type, or any other type, falls back to
         * "list".
         */
        val apiViewType = when(viewType) {
            ProductListingVH.ViewType.Grid -> gridViewType
            ProductListingVH.ViewType.Big -> bigViewType
            ProductListingVH.ViewType.Fashion -> gridViewType
            else -> regularViewType
        }
        /**
         * The first entry with a matching type wins. If no entry matches, the result is an empty
         * list.
         */
        return layout.find { it.viewType == apiViewType }?.positions ?: emptyList()
    }

    companion object {
        private const val gridViewType = "grid"
        private const val bigViewType = "big"
        private const val regularViewType = "list"
    }
}
