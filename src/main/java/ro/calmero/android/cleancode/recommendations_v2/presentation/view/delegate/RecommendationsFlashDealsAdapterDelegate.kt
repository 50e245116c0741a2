/*
 * Adapter delegate for a list built with the AdapterDelegates library that shows a flash-deals
 * recommendations block. It claims only HomeFlashDealsItem entries whose recommendations carry the
 * FlashDeals view type. For those it creates a RecommendationsVH from the same list layout the
 * new-list delegate uses. Unlike that delegate, it also passes the flash-deals timer-completed
 * listener and the flash-deals view-more callback. At bind time it unwraps the item's
 * recommendations and hands them to the holder together with the payloads.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.home.data.model.HomeFlashDealsItem
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.RecommendationsVH
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class RecommendationsFlashDealsAdapterDelegate<I : T, T : Any>(
    private val productRecommendationListener: ProductRecommendationListener?,
    private val onRecommendationsViewMoreClickFn: ((SubCategory, TrackingData) -> Unit)? = null,
    private val trackingListener: RecommendationTrackingListener? = null,
    private val onFlashDealsCompletedListener: FlashDealsTimerView.TimerListener? = null,
    private val onFlashDealsVieMoreListener: ((url: String, trackingData: TrackingData) -> Unit)? = null,
) : AbsListItemAdapterDelegate<I, T, RecommendationsVH>() {

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the item view itself. Every
     * listener given to the delegate is forwarded unchanged, and nulls are allowed.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecommendationsVH =
        RecommendationsVH(
            view = LayoutInflater.from(parent.context)
                .inflate(RecommendationsVH.newListViewType, parent, false),
            productRecommendationListener = productRecommendationListener,
            onRecommendationsViewMoreClickFn = onRecommendationsViewMoreClickFn,
            trackingListener = trackingListener,
            onFlashDealsCompletedListener = onFlashDealsCompletedListener,
            onFlashDealsVieMoreListener = onFlashDealsVieMoreListener
        )

    /**
     * A HomeFlashDealsItem with any other view type is not claimed here and must be handled by
     * another delegate.
     */
    override fun isForViewType(item: T, items: List<T>, position: Int): Boolean =
        item is HomeFlashDealsItem &&
            item.recommendations.viewType == RecommendationsViewType.FlashDeals

    override fun onBindViewHolder(item: I, viewHolder: RecommendationsVH, payloads: List<Any>) {
        // The type check also smart-casts I. An item that is not a HomeFlashDealsItem is left
        // unbound, and payloads pass through so the holder can handle partial updates.
        if (item is HomeFlashDealsItem) viewHolder.bind(item.recommendations, payloads)
    }
}
