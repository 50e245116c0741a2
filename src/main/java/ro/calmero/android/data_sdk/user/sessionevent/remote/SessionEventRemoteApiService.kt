/*
 * Retrofit interface for the session-start call: a GET with no parameters whose body is read as
 * ApiResponse<Unit>.
 */
package ro.calmero.android.data_sdk.user.sessionevent.remote

import retrofit2.http.GET
import ro.calmero.android.cleancode._common.network.response.ApiResponse

interface SessionEventRemoteApiService {

    @GET("/v2.0/event/session-started")
    suspend fun notifySessionStarted(): ApiResponse<Unit>
}
