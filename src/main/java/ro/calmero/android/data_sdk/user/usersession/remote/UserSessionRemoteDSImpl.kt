/*
 * Singleton remote source that reports a session start by calling the API service through
 * GenericResultApiHelper.makeApiCall.
 */
package ro.calmero.android.data_sdk.user.usersession.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper

@Singleton
class UserSessionRemoteDSImpl @Inject constructor(
    private val userSessionRemoteApiService: UserSessionRemoteApiService
) : UserSessionRemoteDS {

    override suspend fun notifySessionStarted(): Result<ApiResponse<Unit>> {
        // The helper receives the API call as a lambda and returns its Result to the repository.
        return GenericResultApiHelper.makeApiCall { userSessionRemoteApiService.notifySessionStarted() }
    }
}
