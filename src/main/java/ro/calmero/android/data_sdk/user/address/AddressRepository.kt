/*
 * Contract for address data in domain Address types, implemented by AddressRepositoryImpl: a
 * stream of addresses, a read driven by AddressRequest, a write, a validation and a cleanup; every
 * suspend call except cleanup returns a Result-wrapped ApiResponse.
 */
package ro.calmero.android.data_sdk.user.address

import kotlinx.coroutines.flow.Flow
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.address.domain.Address
import ro.calmero.android.data_sdk.user.address.domain.AddressRequest
import ro.calmero.android.data_sdk.user.address.domain.AddressWriteRequest
import ro.calmero.android.data_sdk.user.address.domain.ValidateAddressRequest

interface AddressRepository {
    /**
     * Not suspending; callers collect the returned flow.
     */
    fun getAddressesFlow(): Flow<List<Address>>
    suspend fun getAddresses(request: AddressRequest): Result<ApiResponse<List<Address>>>

    /**
     * Saves the address on the server, then reloads the stored list from it.
     */
    suspend fun updateAddressCache(request: AddressWriteRequest): Result<ApiResponse<Any>>
    suspend fun validateAddress(request: ValidateAddressRequest): Result<ApiResponse<Any>>
    suspend fun cleanup()
}
