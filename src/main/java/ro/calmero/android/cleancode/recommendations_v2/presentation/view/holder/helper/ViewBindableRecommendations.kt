/*
 * Declares what a recommendation row view must accept: the row to bind, a separate call that gates
 * its tracking, and optional product, tracking, close and flash-deals callbacks. Every callback
 * parameter is nullable, so a caller can pass null to supply none.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.helper

import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * A view that draws one recommendation row; RecommendationsVH hands it the row and the listeners.
 */
interface ViewBindableRecommendations {
    fun setListener(listener: ProductRecommendationListener?)

    fun bind(item: Recommendations)

    fun allowTracking(rec: Recommendations)

    fun setTrackingListener(trackingListener: RecommendationTrackingListener?)

    fun setCloseListener(closeViewFn: ((Recommendations) -> Unit)?)

    /**
     * Takes two independent callbacks, either of which may be null: a view-more function given a
     * String with its TrackingData, and a timer completion listener.
     */
    fun setFlashDealsListener(
        viewMoreFn: ((String, TrackingData) -> Unit)?,
        onTimeCompletedListener: FlashDealsTimerView.TimerListener?
    )
}
