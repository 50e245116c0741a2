/*
 * Sends each user call through makeApiCall, which turns the service's ApiResponse into the Result
 * the interface promises; an update carries only name and phone, under those exact keys.
 */
package ro.calmero.android.data_sdk.user.user.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.user.user.domain.UpdateUserRequest

@Singleton
class UserRemoteDSImpl @Inject constructor(
    private val userApiService: UserApiService,
) : UserRemoteDS {

    override suspend fun getUser() = makeApiCall { userApiService.getUser() }

    override suspend fun updateUser(request: UpdateUserRequest) = makeApiCall {
        userApiService.updateUser(mapOf("name" to request.name, "phone" to request.phone))
    }
}
