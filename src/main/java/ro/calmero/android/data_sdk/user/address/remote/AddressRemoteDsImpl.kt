/*
 * Runs every address call inside makeApiCall, which gives back a Result, and picks add or edit
 * from the address id.
 */
package ro.calmero.android.data_sdk.user.address.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.user.address.domain.AddressWriteRequest
import ro.calmero.android.data_sdk.user.address.domain.ValidateAddressRequest
import ro.calmero.android.data_sdk.user.address.domain.toRemote

@Singleton
class AddressRemoteDsImpl @Inject constructor(
    private val addressApiService: AddressApiService,
) : AddressRemoteDS {

    override suspend fun getAddresses() = makeApiCall { addressApiService.getAddresses() }

    override suspend fun writeAddress(request: AddressWriteRequest) = makeApiCall {
        val address = request.address
        // Id 0 marks a new address and goes to POST; id 12, say, goes to PUT account/addresses/12.
        if (address.id == 0) {
            addressApiService.addAddress(address.toRemote())
        } else {
            addressApiService.editAddress(address.id, address.toRemote())
        }
    }

    override suspend fun validateAddress(request: ValidateAddressRequest) =
        makeApiCall { addressApiService.validateAddress(request.address.toRemote()) }
}
