/*
 * Adapter delegate that takes Recommendations list items in any of the four full-width view types.
 * It renders them with a RecommendationsVH inflated from the full layout. Only the product
 * listener is required; the view-more callback and the tracking listener default to null. All
 * three are handed unchanged to every holder it creates.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.FashionViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.RecommendationsVH
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class RecommendationsFullAdapterDelegate<I : T, T : Any>(
    private val productRecommendationListener: ProductRecommendationListener?,
    private val onRecommendationsViewMoreClickFn: ((selectedSubCategory: SubCategory, data: TrackingData) -> Unit)? = null,
    private val trackingListener: RecommendationTrackingListener? = null
) : AbsListItemAdapterDelegate<I, T, RecommendationsVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecommendationsVH {
        return RecommendationsVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recommendations_full, parent, false),
            productRecommendationListener,
            onRecommendationsViewMoreClickFn,
            trackingListener
        )
    }

    /**
     * Matches DefaultViewType.Full, DefaultViewType.FullGrid, FashionViewType.Full and
     * FashionViewType.FullGrid. None of these four is claimed by the grid or new-grid delegates.
     */
    override fun isForViewType(item: T, items: MutableList<T>, position: Int): Boolean {
        return item is Recommendations && (
                item.viewType == DefaultViewType.Full ||
                        item.viewType == FashionViewType.Full ||
                        item.viewType == FashionViewType.FullGrid ||
                        item.viewType == DefaultViewType.FullGrid
                )
    }

    override fun onBindViewHolder(item: I, viewHolder: RecommendationsVH, payloads: MutableList<Any>) {
        if (item is Recommendations)
            viewHolder.bind(item, payloads)
    }
}
