package ro.calmero.android.data_sdk.user.user.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class UserRequest(
    ttl: TTL = TTL.SourceOfTruth,
) : DataRequest(ttl)

/**
 * By default the profile is always asked from the server.
 */
data class GetUserRequest(
    override val ttl: TTL = TTL.SourceOfTruth,
) : UserRequest(ttl)

data class UpdateUserRequest(
    val name: String,
    val phone: String,
) : UserRequest()
