package ro.calmero.android.data_sdk.delivery.location.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

/**
 * Base of the location requests. getLocalities takes it as it stands and reads only its ttl.
 */
open class LocationRequest(
    ttl: TTL = TTL.Infinite
) : DataRequest(ttl)
