/*
 * Repository contract for telling the backend that a session has started.
 */
package ro.calmero.android.data_sdk.user.sessionevent

import ro.calmero.android.cleancode._common.network.response.ApiResponse

interface SessionEventRepository {
    suspend fun notifySessionStarted(): Result<ApiResponse<Unit>>
}
