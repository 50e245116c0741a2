package ro.calmero.android.data_sdk.user.user

import kotlinx.coroutines.flow.Flow
import ro.calmero.android.data_sdk.user.user.domain.User
import ro.calmero.android.data_sdk.user.user.domain.UserRequest

interface UserRepository {
    suspend fun getUser(request: UserRequest): Result<User>

    /**
     * Only an UpdateUserRequest changes the profile; the saved user is stored locally too.
     */
    suspend fun updateUser(request: UserRequest): Result<User>

    fun getCurrentLoggedInUser(): Flow<User>
    suspend fun cleanup()
}
