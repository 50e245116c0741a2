/*
 * Serves the user profile from a DataStore and mirrors each save into an in-memory flow that
 * collectors observe. A read succeeds only if the cache guard accepts the request TTL and the
 * stored email is non-empty, so the default empty entity reads as no user. Clearing saves that
 * empty entity and then invalidates the guard.
 */
package ro.calmero.android.data_sdk.user.user.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.core.datastore.DataStoreProtoHelper
import ro.calmero.android.data_sdk.user.user.domain.UserRequest
import ro.calmero.android.data_sdk.user.user.local.data.UserLocalEntity

/**
 * The stored user is also kept in memory, so that collectors of the current user see every save.
 */
internal class UserLocalDsImpl(
    private val dataStore: DataStoreProtoHelper<UserLocalEntity>,
    private val cacheGuard: CacheGuard,
) : UserLocalDS {

    /**
     * Null until a save happens or getCurrentUser seeds it from the store.
     */
    private val current = MutableStateFlow<UserLocalEntity?>(null)

    override suspend fun getUser(request: UserRequest): Result<UserLocalEntity> {
        val user = dataStore.getDataSync()
        return if (cacheGuard.isValid(request.ttl) && user.email.isNotEmpty()) {
            Result.success(user)
        } else {
            Result.failure(InvalidCacheException())
        }
    }

    override suspend fun saveUser(user: UserLocalEntity) {
        dataStore.saveData(user)
        cacheGuard.refresh()
        current.value = user
    }

    override fun getCurrentUser(): Flow<UserLocalEntity> =
        current.onStart { if (current.value == null) current.compareAndSet(null, dataStore.getDataSync()) }
            .filterNotNull()

    override suspend fun cleanup() {
        saveUser(UserLocalEntity())
        cacheGuard.invalidate()
    }

    companion object {
        const val USER_CACHE_KEY = "UserLocalDsImpl_USER_CACHE_KEY"
    }
}
