/*
 * Base request carrying a TTL, defaulting to TTL.Infinite; subclasses may override it.
 */
package ro.calmero.android.data_sdk._common

import ro.calmero.android.core.TTL

open class DataRequest(
    open val ttl: TTL = TTL.Infinite,
)
