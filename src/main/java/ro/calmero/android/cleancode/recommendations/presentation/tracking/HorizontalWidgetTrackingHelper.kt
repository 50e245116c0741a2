package ro.calmero.android.cleancode.recommendations.presentation.tracking

import ro.calmero.android.cleancode.recommendations.presentation.HorizontalLineVisibleListener
import ro.calmero.android.cleancode.recommendations.presentation.ProductItemStateListener
import ro.calmero.android.holders.Product

/**
 * Tracking helper class for horizontal widget
 *
 * @property trackingCallback - the callback for tracking data
 * @property horizontalLineWidget - the main widget containing the products scroll
 * @property horizontalLinePosition - the position/index of the widget against other widgets
 */

@Deprecated("")
class HorizontalWidgetTrackingHelper(
    private val trackingCallback: HorizontalWidgetTrackingListener,
    private val horizontalLineWidget: TrackableHorizontalLineWidget,
    private val horizontalLinePosition: Int
) : ProductItemStateListener, HorizontalLineVisibleListener {

    // set once the horizontal line has become visible to the user
    private var trackingEnabled: Boolean = false

    // a queue with the products that should be tracked, keyed by the product's position
    private val productImpressionsToTrackQueue = LinkedHashMap<Int, Product>()

    /**
     * Until the line is visible, binds are queued by position. Only the first product bound at a
     * position is kept, and rebinding it is ignored. Once tracking is enabled, every bind reports
     * at once, including rebinds.
     */
    override fun onItemBound(product: Product, itemPosition: Int) {
        if (trackingEnabled) {
            trackingCallback.onItemVisible(horizontalLineWidget, horizontalLinePosition, product, itemPosition)
        } else {
            // will be tracked later when the line becomes visible
            if (!productImpressionsToTrackQueue.containsKey(itemPosition)) {
                productImpressionsToTrackQueue[itemPosition] = product
            }
        }
    }

    /**
     * Clicks are forwarded whether or not the line has become visible.
     */
    override fun onItemClick(product: Product, itemPosition: Int) {
        trackingCallback.onItemClick(horizontalLineWidget, horizontalLinePosition, product, itemPosition)
    }

    /**
     * The line impression is sent only on the first call. Queued products are reported in the
     * order they were first bound, as LinkedHashMap keeps insertion order.
     */
    override fun onLineVisibleToUser() {
        if (!trackingEnabled) {
            trackingCallback.onItemsLineVisible(horizontalLineWidget, horizontalLinePosition)
        }
        trackingEnabled = true

        // process all queued products that haven't been tracked yet
        productImpressionsToTrackQueue.forEach {
            val (itemPosition, product) = it
            trackingCallback.onItemVisible(horizontalLineWidget, horizontalLinePosition, product, itemPosition)
        }
        // Emptied so that a repeated visibility call does not report the same products again.
        productImpressionsToTrackQueue.clear()
    }
}
