/*
 * Sealed base for user-session data requests, with the TTL defaulting to SourceOfTruth.
 */
package ro.calmero.android.data_sdk.user.usersession.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class UserSessionRequest(
    ttl: TTL = TTL.SourceOfTruth
) : DataRequest(ttl)
