/*
 * Singleton repository that passes session-start notifications straight to the remote data source,
 * with no caching or mapping.
 */
package ro.calmero.android.data_sdk.user.sessionevent

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.sessionevent.remote.SessionEventRemoteDS

@Singleton
class SessionEventRepositoryImpl @Inject constructor(
    private val remoteDS: SessionEventRemoteDS,
) : SessionEventRepository {

    /**
     * Errors come back inside the Result from the data source, and this layer returns that Result
     * unchanged.
     */
    override suspend fun notifySessionStarted(): Result<ApiResponse<Unit>> =
        remoteDS.notifySessionStarted()
}
