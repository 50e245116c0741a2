package ro.calmero.android.cleancode.recommendations.presentation

import ro.calmero.android.cleancode.recommendations.presentation.tracking.HorizontalWidgetTrackingHelper
import ro.calmero.android.cleancode.recommendations.presentation.tracking.HorizontalWidgetTrackingListener
import ro.calmero.android.cleancode.recommendations.presentation.tracking.TrackableHorizontalLineWidget

/**
 * A horizontal line of products whose binds and taps, and its coming into view, can be tracked.
 */
interface TrackableHorizontalView {
    fun setProductStateCallback(callback: ProductItemStateListener?)

    fun setLineVisibleToUserCallback(callback: HorizontalLineVisibleListener?)

    fun setIsShownToUser()
}

/**
 * Tracks the view's line as the widget at position: its products' impressions wait until the line is shown.
 */
fun applyTracking(
    view: TrackableHorizontalView,
    widget: TrackableHorizontalLineWidget,
    position: Int,
    listener: HorizontalWidgetTrackingListener
) {
    val helper = HorizontalWidgetTrackingHelper(listener, widget, position)
    view.setProductStateCallback(helper)
    view.setLineVisibleToUserCallback(helper)
}
