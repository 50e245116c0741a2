/*
 * Carries the address that AddressRemoteDsImpl sends to the validate call.
 */
package ro.calmero.android.data_sdk.user.address.domain

import ro.calmero.android.data_sdk._common.DataRequest

data class ValidateAddressRequest(
    val address: Address,
) : DataRequest()
