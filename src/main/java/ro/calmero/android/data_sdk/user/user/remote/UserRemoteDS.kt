/*
 * Remote side of the user profile: fetching and updating each yield the server's ApiResponse
 * inside a Result, which callers unwrap first.
 */
package ro.calmero.android.data_sdk.user.user.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.user.domain.UpdateUserRequest
import ro.calmero.android.data_sdk.user.user.remote.data.UserRemoteEntity

interface UserRemoteDS {
    suspend fun getUser(): Result<ApiResponse<UserRemoteEntity>>
    suspend fun updateUser(request: UpdateUserRequest): Result<ApiResponse<UserRemoteEntity>>
}
