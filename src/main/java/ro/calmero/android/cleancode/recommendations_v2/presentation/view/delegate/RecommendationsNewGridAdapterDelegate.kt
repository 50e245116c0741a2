/*
 * Adapter delegate for Recommendations items whose view type is DefaultViewType.NewGrid. It
 * inflates the new-grid layout into a RecommendationsVH and passes the product listener, the
 * optional view-more callback and the optional tracking listener to it. Binding forwards the item
 * and its payloads to the holder.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.RecommendationsVH
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class RecommendationsNewGridAdapterDelegate<I : T, T : Any>(
    private val productRecommendationListener: ProductRecommendationListener?,
    private val onRecommendationsViewMoreClickFn: ((selectedSubCategory: SubCategory, data: TrackingData) -> Unit)? = null,
    private val trackingListener: RecommendationTrackingListener? = null
) : AbsListItemAdapterDelegate<I, T, RecommendationsVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecommendationsVH {
        return RecommendationsVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recommendations_new_grid, parent, false),
            productRecommendationListener,
            onRecommendationsViewMoreClickFn,
            trackingListener
        )
    }

    /**
     * Only DefaultViewType.NewGrid matches. No FashionViewType value is accepted here, and this
     * value is not claimed by the full or grid delegates.
     */
    override fun isForViewType(item: T, items: MutableList<T>, position: Int): Boolean {
        return item is Recommendations && item.viewType == DefaultViewType.NewGrid
    }

    /**
     * The type check guards the generic I, and payloads go to the holder so it can apply partial
     * updates.
     */
    override fun onBindViewHolder(item: I, viewHolder: RecommendationsVH, payloads: MutableList<Any>) {
        if (item is Recommendations)
            viewHolder.bind(item, payloads)
    }
}
