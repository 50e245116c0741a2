/*
 * Retrofit contract for the account/user endpoint: GET fetches the profile and PUT sends a string
 * map as body, each answering with an ApiResponse-wrapped profile.
 */
package ro.calmero.android.data_sdk.user.user.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.user.remote.data.UserRemoteEntity

interface UserApiService {

    @GET("account/user")
    suspend fun getUser(): ApiResponse<UserRemoteEntity>

    @PUT("account/user")
    suspend fun updateUser(@Body body: Map<String, String>): ApiResponse<UserRemoteEntity>
}
