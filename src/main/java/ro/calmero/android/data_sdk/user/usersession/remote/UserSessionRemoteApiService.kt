/*
 * Retrofit interface for the session-started event: a GET whose response body is read as
 * ApiResponse<Unit>.
 */
package ro.calmero.android.data_sdk.user.usersession.remote

import retrofit2.http.GET
import ro.calmero.android.cleancode._common.network.response.ApiResponse

interface UserSessionRemoteApiService {

    @GET("/v2.0/event/session-started")
    suspend fun notifySessionStarted(): ApiResponse<Unit>
}
