package ro.calmero.android.data_sdk.user.address.domain

import ro.calmero.android.data_sdk._common.DataRequest

/**
 * An address with id 0 is added; any other replaces the saved address with that id.
 */
data class AddressWriteRequest(
    val address: Address,
) : DataRequest()
