/*
 * Home widget item for waiting orders, made from the widget response and the ids kept as viewed.
 * Example: ids [a, b] with viewed {a} give hasNewOrders true; viewed {a, b}, or null ids, give
 * false. sortValue defaults to 0.
 */
package ro.calmero.android.cleancode.orders.domain

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.orders.data.model.HomeWidgetOrdersResponse

data class HomeOrdersDomainModel(
    val title: String?,
    val body: String?,
    val actionText: String?,
    val hasNewOrders: Boolean,
    override val sortValue: Float = 0F,
) : TrackableItem(), DisplayableHomeItem {

    companion object {
        /** The orders are new when one of them is not among the viewed ones. */
        fun create(orders: HomeWidgetOrdersResponse, viewedOrders: Set<String>) = HomeOrdersDomainModel(
            title = orders.title,
            body = orders.body,
            actionText = orders.actionText,
            hasNewOrders = orders.orderIds.orEmpty().any { it !in viewedOrders },
        )
    }
}
