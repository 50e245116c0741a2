/*
 * Converts addresses between the server, stored row and domain forms, copying the six fields in
 * the same order each way.
 */
package ro.calmero.android.data_sdk.user.address.domain

import ro.calmero.android.data_sdk.user.address.local.data.AddressLocalEntity
import ro.calmero.android.data_sdk.user.address.remote.data.AddressRemoteEntity

/**
 * Null server fields become 0 or an empty string, so an entry without an id counts as unsaved.
 */
internal fun AddressRemoteEntity.toDomain() = Address(
    id = id ?: 0,
    name = name.orEmpty(),
    phone = phone.orEmpty(),
    locality = locality.orEmpty(),
    street = street.orEmpty(),
    postalCode = postalCode.orEmpty(),
)

internal fun Address.toRemote() = AddressRemoteEntity(id, name, phone, locality, street, postalCode)

internal fun AddressLocalEntity.toDomain() = Address(id, name, phone, locality, street, postalCode)

internal fun Address.toLocal() = AddressLocalEntity(id, name, phone, locality, street, postalCode)
