/*
 * Binds one history row on the home screen. A bind with payloads only marks the row as shown. A
 * full bind attaches click and tracking callbacks to the history line view, then either fills it
 * with products or shows its empty state. Tracking state is stored on the HomeHistoryItem itself,
 * in trackedProductIds and its tracked flag. That state outlives rebinding of the same item, so
 * visibility events are not reported again when the row is recycled.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.history.presentation.ui.HistoryProductsLineView
import ro.calmero.android.cleancode.home.data.model.HomeHistoryItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.recommendations.presentation.ProductItemListener
import ro.calmero.android.cleancode.recommendations.presentation.TrackableHorizontalView
import ro.calmero.android.cleancode.recommendations.presentation.applyTracking
import ro.calmero.android.cleancode.recommendations.presentation.tracking.HorizontalWidgetTrackingListener
import ro.calmero.android.cleancode.recommendations.presentation.tracking.TrackableHorizontalLineWidget
import ro.calmero.android.holders.Product

class HomeHistoryViewHolder(itemView: View,
                            private val onHistoryActionsListener: (Product, urlBack: String?) -> Unit,
                            private val historyTrackingListener: HorizontalWidgetTrackingListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * A non-empty payload list means a partial update: only its first element is checked and no
     * callbacks are rebuilt. An empty list triggers the full bind.
     */
    fun bind(item: HomeHistoryItem, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads[0] == HomeContentAdapter.Payload.IN_VIEW_PORT) {
                (itemView as? TrackableHorizontalView)?.setIsShownToUser()
            }

        } else if (itemView is HistoryProductsLineView) {
            (itemView as? HistoryProductsLineView)?.let { historyView ->
                val callback = object : ProductItemListener {
                    override fun onItemClick(product: Product, itemPosition: Int) {
                        // The back URL is read from the item when the click happens. It is null
                        // when the item has no history products or no URL.
                        onHistoryActionsListener(product, item.historyProducts?.url?.formattedUrl)
                    }
                }
                // The click callback is set before the products check, so it is attached even when
                // the empty state is shown.
                historyView.setProductCallback(callback)
                // Products are shown only when the history line exists and holds at least one
                // product. A null line and an empty product list both fall through to
                // showEmptyHistoryProducts.
                item.historyProducts?.takeIf { it.products.isNotEmpty() }?.let { historyLine ->
                    historyView.setHistoryProducts(historyLine)
                    // The line position is always 0 here. Events reach historyTrackingListener
                    // through this wrapper, which drops repeats before forwarding.
                    applyTracking(historyView, historyLine, 0, object : HorizontalWidgetTrackingListener {
                        override fun onItemVisible(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, product: Product, productPositionInLine: Int) {
                            // Each product is reported only once per history item
                            if (!item.trackedProductIds.contains(product.id)) {
                                item.trackedProductIds.add(product.id)
                                historyTrackingListener.onItemVisible(horizontalLineWidget, linePosition, product, productPositionInLine)
                            }
                        }

                        override fun onItemClick(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, product: Product, productPositionInLine: Int) {
                            // Clicks are forwarded every time, with no deduplication.
                            historyTrackingListener.onItemClick(horizontalLineWidget, linePosition, product, productPositionInLine)
                        }

                        override fun onItemsLineVisible(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int) {
                            // The line-visible event is forwarded only the first time for this
                            // item. Later binds of the same item skip it because the flag is
                            // already set.
                            if (!item.hasBeenTracked()) {
                                item.markAsTracked()
                                historyTrackingListener.onItemsLineVisible(horizontalLineWidget, linePosition)
                            }
                        }
                    })

                    // If an earlier bind already tracked this item, the view is marked as shown at
                    // once instead of waiting for an IN_VIEW_PORT payload.
                    if (item.hasBeenTracked()) {
                        historyView.setIsShownToUser()
                    }
                } ?: historyView.showEmptyHistoryProducts()
            }
        }
    }
}
