/*
 * Converts companies between the server, stored row and domain forms, copying the six fields in
 * the same order each way.
 */
package ro.calmero.android.data_sdk.user.company.domain

import ro.calmero.android.data_sdk.user.company.local.data.CompanyLocalEntity
import ro.calmero.android.data_sdk.user.company.remote.data.CompanyRemoteEntity

/**
 * Null server fields become 0 or an empty string, so a company without an id counts as unsaved.
 */
internal fun CompanyRemoteEntity.toDomain() = Company(
    id = id ?: 0,
    name = name.orEmpty(),
    fiscalCode = fiscalCode.orEmpty(),
    registrationNumber = registrationNumber.orEmpty(),
    bank = bank.orEmpty(),
    iban = iban.orEmpty(),
)

internal fun Company.toRemote() = CompanyRemoteEntity(id, name, fiscalCode, registrationNumber, bank, iban)

internal fun CompanyLocalEntity.toDomain() = Company(id, name, fiscalCode, registrationNumber, bank, iban)

internal fun Company.toLocal() = CompanyLocalEntity(id, name, fiscalCode, registrationNumber, bank, iban)
