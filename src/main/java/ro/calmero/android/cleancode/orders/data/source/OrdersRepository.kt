package ro.calmero.android.cleancode.orders.data.source

import android.content.SharedPreferences
import ro.calmero.android.cleancode._common.network.makeApiCall
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.orders.data.model.HomeWidgetOrdersResponse
import ro.calmero.android.cleancode.orders.data.model.QrOrderResponse
import ro.calmero.android.cleancode.orders.data.source.remote.OrdersApiService
import ro.calmero.android.core.network.ApiResult

/**
 * The orders of the home widget come from the shop; the ids of the orders the user has already seen are kept on
 * the device.
 */
class OrdersRepository(
    private val ordersApiService: OrdersApiService,
    private val preferences: SharedPreferences,
) {

    suspend fun getHomeWidgetOrders(): ApiResult<ApiResponse<HomeWidgetOrdersResponse?>> =
        makeApiCall { ordersApiService.getHomeWidgetOrders() }

    suspend fun getQrOrders(): ApiResult<ApiResponse<List<QrOrderResponse>?>> = makeApiCall { ordersApiService.getQrOrders() }

    fun markOrdersAsViewed(orderIds: Collection<String>) {
        preferences.edit().putStringSet(KEY_VIEWED_ORDERS, getViewedOrders() + orderIds).apply()
    }

    fun getViewedOrders(): Set<String> = preferences.getStringSet(KEY_VIEWED_ORDERS, null).orEmpty()

    /** Keeps only the viewed ids that are still among the current orders. */
    fun cleanOldOrders(currentOrderIds: Set<String>) {
        preferences.edit().putStringSet(KEY_VIEWED_ORDERS, getViewedOrders().intersect(currentOrderIds)).apply()
    }

    companion object {
        private const val KEY_VIEWED_ORDERS = "viewed_qr_orders"
    }
}
