/*
 * Singleton repository joining the local and remote address sources and mapping their entities to
 * domain Address. Reads go through fetchWithFallback, which gets both sources, a mapping for each
 * side and an onRemoteSuccess step that saves the remote list locally. The stream comes straight
 * from the local source, and a write goes to the server and then forces a reload with
 * TTL.SourceOfTruth.
 */
package ro.calmero.android.data_sdk.user.address

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk._common.mapData
import ro.calmero.android.data_sdk.user.address.domain.Address
import ro.calmero.android.data_sdk.user.address.domain.AddressRequest
import ro.calmero.android.data_sdk.user.address.domain.AddressWriteRequest
import ro.calmero.android.data_sdk.user.address.domain.ValidateAddressRequest
import ro.calmero.android.data_sdk.user.address.domain.toDomain
import ro.calmero.android.data_sdk.user.address.domain.toLocal
import ro.calmero.android.data_sdk.user.address.local.AddressLocalDS
import ro.calmero.android.data_sdk.user.address.remote.AddressRemoteDS

@Singleton
class AddressRepositoryImpl @Inject constructor(
    private val localDS: AddressLocalDS,
    private val remoteDS: AddressRemoteDS,
) : AddressRepository {

    override fun getAddressesFlow(): Flow<List<Address>> =
        localDS.getAddressesFlow().map { list -> list.map { it.toDomain() } }

    /**
     * A remote response whose data is null is saved as an empty list because of orEmpty(); a local
     * list is wrapped as ApiResponse(list), so both paths give the caller the same shape.
     */
    override suspend fun getAddresses(request: AddressRequest): Result<ApiResponse<List<Address>>> =
        fetchWithFallback(
            fetchLocal = { localDS.getAddresses(request) },
            fetchRemote = { remoteDS.getAddresses() },
            mapRemoteToResponse = { response -> response.mapData { list -> list.map { it.toDomain() } } },
            mapLocalToResponse = { local -> ApiResponse(local.map { it.toDomain() }) },
            onRemoteSuccess = { response -> localDS.saveAddresses(response.data.orEmpty().map { it.toLocal() }) },
        )

    /**
     * onSuccess is inline, so the suspending reload runs only after a successful write and
     * finishes before this returns; the value returned is still the write's own Result, so the
     * reload's outcome is not passed back.
     */
    override suspend fun updateAddressCache(request: AddressWriteRequest): Result<ApiResponse<Any>> =
        remoteDS.writeAddress(request)
            .onSuccess { getAddresses(AddressRequest(TTL.SourceOfTruth)) }

    override suspend fun validateAddress(request: ValidateAddressRequest): Result<ApiResponse<Any>> =
        remoteDS.validateAddress(request)

    /**
     * Only the local source is cleared; nothing is sent to the server.
     */
    override suspend fun cleanup() {
        localDS.cleanup()
    }
}
