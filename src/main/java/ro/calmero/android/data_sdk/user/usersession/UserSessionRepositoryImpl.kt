/*
 * Singleton repository that forwards each call unchanged to one data source: the session-start
 * notification goes to the remote source, and the first-open check goes to the local one.
 */
package ro.calmero.android.data_sdk.user.usersession

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.usersession.local.UserSessionLocalDS
import ro.calmero.android.data_sdk.user.usersession.remote.UserSessionRemoteDS

@Singleton
class UserSessionRepositoryImpl @Inject constructor(
    private val remoteDS: UserSessionRemoteDS,
    private val localDS: UserSessionLocalDS
) : UserSessionRepository {

    override suspend fun notifySessionStarted(): Result<ApiResponse<Unit>> {
        return remoteDS.notifySessionStarted()
    }

    /**
     * This is not a pure read, because the local source clears its flag on the first call.
     */
    override fun isFirstAppOpen(): Boolean {
        return localDS.isFirstAppOpen()
    }
}
