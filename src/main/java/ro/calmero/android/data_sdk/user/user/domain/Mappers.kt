/*
 * Converts the user between the Gson, stored and domain shapes. A remote user without an id maps
 * to id 0, and missing strings map to empty ones.
 */
package ro.calmero.android.data_sdk.user.user.domain

import ro.calmero.android.data_sdk.user.user.local.data.UserLocalEntity
import ro.calmero.android.data_sdk.user.user.remote.data.UserRemoteEntity

internal fun UserRemoteEntity.toDomain() = User(
    id = id ?: 0,
    email = email.orEmpty(),
    name = name.orEmpty(),
    phone = phone.orEmpty(),
)

internal fun UserLocalEntity.toDomain() = User(id = id, email = email, name = name, phone = phone)

internal fun User.toLocal() = UserLocalEntity(id = id, email = email, name = name, phone = phone)
