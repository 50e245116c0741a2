/*
 * Contract for reporting a session start, with the outcome wrapped in a Result.
 */
package ro.calmero.android.data_sdk.user.usersession.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse

interface UserSessionRemoteDS {
    suspend fun notifySessionStarted(): Result<ApiResponse<Unit>>
}
