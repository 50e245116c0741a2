/*
 * Wraps a recommendation item as a home list entry that carries its position, view type, list
 * source and sort keys. The companion object builds entries in two ways. One way builds a single
 * entry at position 0. The other builds one entry per list element, taking each view type from a
 * product-details retriever and each sort ID from the element's index. Each instance keeps its own
 * mutable set of tracked product IDs.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.recommendations.domain.model.RecommendationItem
import ro.calmero.android.cleancode.recommendations.presentation.RecommendationLayout
import ro.calmero.android.cleancode.recommendations.presentation.RecommendationViewTypeRetriever
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType

@Deprecated("")
data class HomeRecommendationItem(
    val recommendationItem: RecommendationItem,
    val recommendationPosition: Int,
    val viewType: RecommendationsViewType?, // find a way to generalize current state of rec views, so we don't bind our model to these views rec views representing only part of the data we keep in rec item
    val listSource: String? = null,
    val sortId: String = "",
    val pSortValue: Float? = null
) : TrackableItem(), DisplayableHomeItem, DisplayableProductDetailsItem, TrackableHomeHorizontalWidget {

    override val SORT_ID: String = sortId

    /**
     * Falls back to 0 when no value is given, so every entry from createAll sorts at 0.
     */
    override val sortValue: Float = pSortValue ?: 0f

    override val trackedProductIds = mutableSetOf<Int>()

    companion object {
        fun create(
            recommendationItem: RecommendationItem?,
            viewType: RecommendationsViewType,
            listSource: String?
        ): HomeRecommendationItem? {
            // A null item gives null; otherwise the entry gets position 0 and the default empty
            // sort ID.
            return recommendationItem?.let { HomeRecommendationItem(it, 0, viewType, listSource) }
        }

        fun createAll(recommendations: List<RecommendationItem>?): List<HomeRecommendationItem> {
            val result = arrayListOf<HomeRecommendationItem>()
            val retriever = RecommendationViewTypeRetriever(RecommendationLayout.PRODUCT_DETAILS)
            // A null list gives an empty result, not null.
            recommendations?.forEachIndexed { index, recommendationItem ->
                result.add(
                    HomeRecommendationItem(
                        recommendationItem = recommendationItem,
                        recommendationPosition = index,
                        viewType = retriever.getViewTypeForPosition(index),
                        listSource = "recommendations",
                        sortId = getSortIdForIndex(index)
                    )
                )
            }
            return result
        }

        // Index 0 gives "recommendation"; index 2 gives "recommendation_2".
        private fun getSortIdForIndex(index: Int) =
            if (index > 0) "recommendation_$index"
            else "recommendation"
    }
}
