package ro.calmero.android.cleancode.recommendations.presentation.tracking

import ro.calmero.android.holders.Product
import ro.calmero.android.utils.LogUtils.LOGV

/**
 * An Adapter for [HorizontalWidgetTrackingListener] that calls methods from [HorizontalWidgetProductsTracker] with custom
 * [listSource] property
 * @param tracker the tracking interface
 * @param listSource the source of the list used to calculate the list source for tracking
 * @property screenInfo - string for the current screen, used for specifying additional information for the referer tracker
 */
@Deprecated("")
class HorizontalWidgetTrackingListenerAdapter(
   private val tracker: HorizontalWidgetProductsTracker,
   private val listSource: String,
   var screenInfo: String?
) : HorizontalWidgetTrackingListener {

    /**
     * Product impressions carry only listSource. screenInfo is not passed to the tracker here.
     */
    override fun onItemVisible(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, product: Product, productPositionInLine: Int) {
        LOGV(TAG, """onItemVisible(${horizontalLineWidget},
                |$linePosition, $product, $productPositionInLine)
            """.trimMargin())
        tracker.trackProductShownFromHorizontalLineWidget(horizontalLineWidget, linePosition, product, productPositionInLine, listSource)
    }

    override fun onItemClick(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, product: Product, productPositionInLine: Int) {
        LOGV(TAG, """onItemClick(${horizontalLineWidget}, 
                |$linePosition, $product, $productPositionInLine)
            """.trimMargin())
        // screenInfo is a var and is read at call time. A value set after construction applies to
        // later clicks and line impressions.
        tracker.trackProductClickedFromHorizontalLineWidget(horizontalLineWidget, linePosition, product, productPositionInLine, listSource, screenInfo)
    }

    override fun onItemsLineVisible(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int) {
        LOGV(TAG, """onItemsLineVisible(${horizontalLineWidget},
                |$linePosition)
            """.trimMargin())
        // With a null screenInfo, the tracker sends no line impression.
        tracker.trackHorizontalLineWidgetShown(horizontalLineWidget, linePosition, listSource, screenInfo)
    }

    companion object {
        const val TAG = "TrackingHorizontalWidget"
    }
}
