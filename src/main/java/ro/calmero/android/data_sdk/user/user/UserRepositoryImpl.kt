/*
 * Reads the user through fetchWithFallback over the local store and the network, and sends profile
 * updates to the network. A saved update is mirrored locally, and the stored user is exposed as a
 * Flow. The mappers turn both the remote and the stored shapes into the domain User.
 */
package ro.calmero.android.data_sdk.user.user

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk.user.user.domain.UpdateUserRequest
import ro.calmero.android.data_sdk.user.user.domain.User
import ro.calmero.android.data_sdk.user.user.domain.UserRequest
import ro.calmero.android.data_sdk.user.user.domain.toDomain
import ro.calmero.android.data_sdk.user.user.domain.toLocal
import ro.calmero.android.data_sdk.user.user.local.UserLocalDS
import ro.calmero.android.data_sdk.user.user.remote.UserRemoteDS

@Singleton
class UserRepositoryImpl @Inject constructor(
    private val localDS: UserLocalDS,
    private val remoteDS: UserRemoteDS,
) : UserRepository {

    /**
     * requireNotNull throws when the remote response has no data, so a missing user is an error
     * rather than an empty user. A successful remote user is saved locally through
     * onRemoteSuccess.
     */
    override suspend fun getUser(request: UserRequest): Result<User> =
        fetchWithFallback(
            fetchLocal = { localDS.getUser(request) },
            fetchRemote = { remoteDS.getUser() },
            mapRemoteToResponse = { requireNotNull(it.data).toDomain() },
            mapLocalToResponse = { it.toDomain() },
            onRemoteSuccess = { localDS.saveUser(it.toLocal()) },
        )

    override suspend fun updateUser(request: UserRequest): Result<User> {
        // Any other kind of UserRequest fails at once, without a network call.
        if (request !is UpdateUserRequest) return Result.failure(IllegalArgumentException("Not an update: $request"))
        // mapCatching turns a null data payload into a failed Result. onSuccess then saves locally
        // only after the mapping worked, so a failed update leaves the stored user unchanged.
        return remoteDS.updateUser(request)
            .mapCatching { requireNotNull(it.data).toDomain() }
            .onSuccess { localDS.saveUser(it.toLocal()) }
    }

    /**
     * distinctUntilChanged drops an emission equal to the previous one under data class equality,
     * so rewriting the same user does not notify collectors again.
     */
    override fun getCurrentLoggedInUser(): Flow<User> =
        localDS.getCurrentUser().map { it.toDomain() }.distinctUntilChanged()

    override suspend fun cleanup() {
        localDS.cleanup()
    }
}
