/*
 * Contract that callers use to report a session start and check for a first app open.
 */
package ro.calmero.android.data_sdk.user.usersession

import ro.calmero.android.cleancode._common.network.response.ApiResponse

interface UserSessionRepository {

    suspend fun notifySessionStarted(): Result<ApiResponse<Unit>>

    fun isFirstAppOpen(): Boolean
}
