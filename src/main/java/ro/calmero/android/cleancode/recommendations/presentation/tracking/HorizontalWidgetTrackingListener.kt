package ro.calmero.android.cleancode.recommendations.presentation.tracking

import ro.calmero.android.holders.Product

/**
 * The tracking events of a horizontal widget: a product shown, a product tapped and the line shown,
 * with the line's position among the screen's widgets and the product's position in the line.
 */
interface HorizontalWidgetTrackingListener {
    fun onItemVisible(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, product: Product, productPositionInLine: Int)

    fun onItemClick(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, product: Product, productPositionInLine: Int)

    fun onItemsLineVisible(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int)
}
