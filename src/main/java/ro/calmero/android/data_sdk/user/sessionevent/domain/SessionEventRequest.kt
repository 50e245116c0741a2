/*
 * Sealed base for session-event requests; the TTL given to DataRequest defaults to SourceOfTruth.
 */
package ro.calmero.android.data_sdk.user.sessionevent.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class SessionEventRequest(
    ttl: TTL = TTL.SourceOfTruth
) : DataRequest(ttl)
