/*
 * Network side of addresses; each call returns a Result around the server's ApiResponse. One write
 * call covers both adding and editing.
 */
package ro.calmero.android.data_sdk.user.address.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.address.domain.AddressWriteRequest
import ro.calmero.android.data_sdk.user.address.domain.ValidateAddressRequest
import ro.calmero.android.data_sdk.user.address.remote.data.AddressRemoteEntity

interface AddressRemoteDS {
    suspend fun getAddresses(): Result<ApiResponse<List<AddressRemoteEntity>>>
    suspend fun writeAddress(request: AddressWriteRequest): Result<ApiResponse<Any>>
    suspend fun validateAddress(request: ValidateAddressRequest): Result<ApiResponse<Any>>
}
