/*
 * Adapter delegate for Recommendations items shown as a grid or a fashion gallery. It builds a
 * RecommendationsVH from the grid layout and binds it the same way as the full delegate. The
 * optional view-more callback and tracking listener default to null and pass straight to each
 * holder.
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

class RecommendationsGridAdapterDelegate<I : T, T>(
    private val productRecommendationListener: ProductRecommendationListener?,
    private val onRecommendationsViewMoreClickFn: ((selectedSubCategory: SubCategory, data: TrackingData) -> Unit)? = null,
    private val trackingListener: RecommendationTrackingListener? = null
) : AbsListItemAdapterDelegate<I, T, RecommendationsVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecommendationsVH {
        return RecommendationsVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recommendations_grid, parent, false),
            productRecommendationListener,
            onRecommendationsViewMoreClickFn,
            trackingListener
        )
    }

    /**
     * Claims only DefaultViewType.Grid and FashionViewType.Gallery. Any other view type, or an
     * item that is not Recommendations, is left for another delegate.
     */
    override fun isForViewType(item: T, items: MutableList<T>, position: Int): Boolean {
        return item is Recommendations && (item.viewType == DefaultViewType.Grid || item.viewType == FashionViewType.Gallery)
    }

    /**
     * Binds only when the item is Recommendations and passes payloads through for partial updates.
     * Other items are skipped without changing the holder.
     */
    override fun onBindViewHolder(item: I, viewHolder: RecommendationsVH, payloads: MutableList<Any>) {
        if (item is Recommendations)
            viewHolder.bind(item, payloads)
    }
}
