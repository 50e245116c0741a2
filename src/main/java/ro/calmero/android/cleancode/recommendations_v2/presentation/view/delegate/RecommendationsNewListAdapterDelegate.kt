/*
 * Adapter delegate that puts two item shapes into the same recommendations list holder. It takes
 * bare Recommendations whose view type is NewList, and it takes every HomeBuyAgainItem. Creation
 * inflates RecommendationsVH with the product, view-more and tracking callbacks, and binding
 * passes the holder a Recommendations object either directly or unwrapped from the buy-again item.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.home.data.model.HomeBuyAgainItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.RecommendationsVH
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class RecommendationsNewListAdapterDelegate<I : T, T : Any>(
    private val productRecommendationListener: ProductRecommendationListener?,
    private val onRecommendationsViewMoreClickFn: ((SubCategory, TrackingData) -> Unit)? = null,
    private val trackingListener: RecommendationTrackingListener? = null
) : AbsListItemAdapterDelegate<I, T, RecommendationsVH>() {

    /**
     * The flash-deals listeners are not passed, so the holder's own default values for them apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecommendationsVH =
        RecommendationsVH(
            view = LayoutInflater.from(parent.context)
                .inflate(RecommendationsVH.newListViewType, parent, false),
            productRecommendationListener = productRecommendationListener,
            onRecommendationsViewMoreClickFn = onRecommendationsViewMoreClickFn,
            trackingListener = trackingListener
        )

    /**
     * A HomeBuyAgainItem is claimed whatever view type its recommendations have, while a bare
     * Recommendations must be NewList. For example, a Recommendations with the FlashDeals type is
     * rejected here.
     */
    override fun isForViewType(item: T, items: List<T>, position: Int): Boolean =
        (item is Recommendations && item.viewType == RecommendationsViewType.NewList) ||
            item is HomeBuyAgainItem

    override fun onBindViewHolder(item: I, viewHolder: RecommendationsVH, payloads: List<Any>) {
        // The branches mirror isForViewType. Any other type falls through the when without
        // binding.
        when (item) {
            is Recommendations -> {
                viewHolder.bind(item, payloads)
            }

            is HomeBuyAgainItem -> {
                // Only the wrapped recommendations reach the holder, so the other fields of the
                // buy-again item are not used in this bind.
                viewHolder.bind(item.recommendations, payloads)
            }
        }
    }
}
