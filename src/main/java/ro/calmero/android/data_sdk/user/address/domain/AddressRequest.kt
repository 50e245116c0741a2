/*
 * Request for the address list; its cache TTL defaults to TTL.Infinite.
 */
package ro.calmero.android.data_sdk.user.address.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

data class AddressRequest(
    override val ttl: TTL = TTL.Infinite,
) : DataRequest(ttl)
