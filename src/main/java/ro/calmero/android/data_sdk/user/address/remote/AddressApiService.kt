/*
 * Retrofit endpoints for the account's addresses: list, add, edit by id and validate, each
 * returning an ApiResponse.
 */
package ro.calmero.android.data_sdk.user.address.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.address.remote.data.AddressRemoteEntity

interface AddressApiService {

    @GET("account/addresses")
    suspend fun getAddresses(): ApiResponse<List<AddressRemoteEntity>>

    @POST("account/addresses")
    suspend fun addAddress(@Body address: AddressRemoteEntity): ApiResponse<Any>

    /**
     * The id goes into the path; the body carries the full address, id included, once toRemote has
     * built it.
     */
    @PUT("account/addresses/{id}")
    suspend fun editAddress(@Path("id") id: Int, @Body address: AddressRemoteEntity): ApiResponse<Any>

    @POST("account/addresses/validate")
    suspend fun validateAddress(@Body address: AddressRemoteEntity): ApiResponse<Any>
}
