/*
 * Pairs an optional failed API response with its notifications, which default to an empty list.
 */
package ro.calmero.android.cleancode._common.network

import ro.calmero.android.cleancode._common.network.response.ApiNotification
import ro.calmero.android.cleancode._common.network.response.ApiResponse

data class NetworkError(
        val errorResponse: ApiResponse<*>? = null,
        val notifications: List<ApiNotification> = listOf()
)
