/*
 * Singleton remote data source that sends the session-start GET through
 * GenericResultApiHelper.makeApiCall.
 */
package ro.calmero.android.data_sdk.user.sessionevent.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper

@Singleton
class SessionEventRemoteDSImpl @Inject constructor(
    private val sessionEventRemoteApiService: SessionEventRemoteApiService,
) : SessionEventRemoteDS {

    /**
     * The service call is passed to makeApiCall as a lambda, so the helper runs it and decides how
     * its outcome becomes the Result returned here.
     */
    override suspend fun notifySessionStarted(): Result<ApiResponse<Unit>> = GenericResultApiHelper.makeApiCall {
        sessionEventRemoteApiService.notifySessionStarted()
    }
}
