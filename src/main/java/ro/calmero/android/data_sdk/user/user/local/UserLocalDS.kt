/*
 * Local store for the user profile: reads take the request so its TTL can reject cached data, and
 * a stream exposes the current user.
 */
package ro.calmero.android.data_sdk.user.user.local

import kotlinx.coroutines.flow.Flow
import ro.calmero.android.data_sdk.user.user.domain.UserRequest
import ro.calmero.android.data_sdk.user.user.local.data.UserLocalEntity

interface UserLocalDS {
    suspend fun getUser(request: UserRequest): Result<UserLocalEntity>
    suspend fun saveUser(user: UserLocalEntity)
    fun getCurrentUser(): Flow<UserLocalEntity>
    suspend fun cleanup()
}
