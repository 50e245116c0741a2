/*
 * Retrofit endpoints for orders, resolved against the base URL that ordersModule passes in; each
 * call suspends and returns the body in ApiResponse, whose data may be null.
 */
package ro.calmero.android.cleancode.orders.data.source.remote

import retrofit2.http.GET
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.orders.data.model.HomeWidgetOrdersResponse
import ro.calmero.android.cleancode.orders.data.model.QrOrderResponse

interface OrdersApiService {
    @GET("orders/home-widget")
    suspend fun getHomeWidgetOrders(): ApiResponse<HomeWidgetOrdersResponse?>

    @GET("orders/qr")
    suspend fun getQrOrders(): ApiResponse<List<QrOrderResponse>?>
}
