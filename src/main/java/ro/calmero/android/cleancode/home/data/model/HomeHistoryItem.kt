/*
 * Home list entry with optional history products, a zero sort value by default and its own mutable
 * set of tracked product IDs.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.cleancode.history.domain.model.HistoryProducts

data class HomeHistoryItem(
    val historyProducts: HistoryProducts? = null,
    override val sortValue: Float = 0.0f
) : TrackableItem(), DisplayableHomeItem, TrackableHomeHorizontalWidget {
    override val trackedProductIds = mutableSetOf<Int>()
}
