/*
 * Remote data-source contract that returns the session-start response, or its failure, as a
 * Result.
 */
package ro.calmero.android.data_sdk.user.sessionevent.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse

interface SessionEventRemoteDS {
    suspend fun notifySessionStarted(): Result<ApiResponse<Unit>>
}
