/*
 * Serves addresses from the DAO and tracks their freshness with a CacheGuard. Saving refreshes the
 * guard, cleanup invalidates it, and getAddresses reads rows only while the guard accepts the
 * request's TTL.
 */
package ro.calmero.android.data_sdk.user.address.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.data_sdk.user.address.domain.AddressRequest
import ro.calmero.android.data_sdk.user.address.local.data.AddressLocalEntity

internal class AddressLocalDsImpl(
    private val addressDao: AddressDao,
    private val cacheGuard: CacheGuard,
) : AddressLocalDS {

    /**
     * While the guard is valid, an empty table still succeeds with an empty list; when stale, the
     * result is a failure.
     */
    override suspend fun getAddresses(request: AddressRequest): Result<List<AddressLocalEntity>> =
        if (cacheGuard.isValid(request.ttl)) Result.success(addressDao.getAddresses())
        else Result.failure(InvalidCacheException())

    override suspend fun saveAddresses(addresses: List<AddressLocalEntity>) {
        addressDao.setAllAddresses(addresses)
        // Refresh runs only after the rows are written, so a failed write leaves the guard
        // unchanged.
        cacheGuard.refresh()
    }

    override fun getAddressesFlow() = addressDao.getAddressesFlow()

    override suspend fun cleanup() {
        addressDao.deleteAllAddresses()
        cacheGuard.invalidate()
    }

    companion object {
        const val ADDRESS_CACHE_KEY = "AddressLocalDsImpl_ADDRESS_CACHE_KEY"
    }
}
