/*
 * Local address store: a read gated by the request's TTL, a whole-list save, a live flow and a
 * full wipe.
 */
package ro.calmero.android.data_sdk.user.address.local

import kotlinx.coroutines.flow.Flow
import ro.calmero.android.data_sdk.user.address.domain.AddressRequest
import ro.calmero.android.data_sdk.user.address.local.data.AddressLocalEntity

interface AddressLocalDS {
    suspend fun getAddresses(request: AddressRequest): Result<List<AddressLocalEntity>>
    suspend fun saveAddresses(addresses: List<AddressLocalEntity>)
    fun getAddressesFlow(): Flow<List<AddressLocalEntity>>
    suspend fun cleanup()
}
