/*
 * Converts location entities between the remote, local and domain layers. Remote mappers replace
 * null strings with empty ones and never set isFavorite, so data mapped from the server is always
 * unflagged. Local and domain mappers copy every field by position in both directions, which
 * relies on matching constructor order.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

import ro.calmero.android.data_sdk.delivery.location.local.data.LocalityLocalEntity
import ro.calmero.android.data_sdk.delivery.location.local.data.PostalCodeLocalEntity
import ro.calmero.android.data_sdk.delivery.location.local.data.RegionLocalEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocalityRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.PostalCodeRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.RegionRemoteEntity

fun RegionRemoteEntity.toDomain() = Region(
    id = id,
    name = name.orEmpty(),
    pickupPointsCount = pickupPointsCount,
)

fun LocalityRemoteEntity.toDomain() = Locality(
    id = id,
    name = name.orEmpty(),
    pickupPointsCount = pickupPointsCount,
    region = region?.toDomain(),
    regionName = regionName ?: region?.name.orEmpty(),
    zipCode = zipCode.orEmpty(),
)

fun PostalCodeRemoteEntity.toDomain() = PostalCode(
    id = id,
    subName = subName.orEmpty(),
    pickupPointsCount = pickupPointsCount,
    postalCodeValue = postalCodeValue.orEmpty(),
)

fun RegionLocalEntity.toDomain() = Region(id, name, pickupPointsCount, isFavorite)

/**
 * The positional order matches the LocalityLocalEntity constructor that the generated DAO also
 * uses.
 */
fun LocalityLocalEntity.toDomain() =
    Locality(id, name, pickupPointsCount, region?.toDomain(), regionName, zipCode, isFavorite)

fun PostalCodeLocalEntity.toDomain() = PostalCode(id, subName, pickupPointsCount, postalCodeValue, isFavorite)

fun Region.toLocal() = RegionLocalEntity(id, name, pickupPointsCount, isFavorite)

fun Locality.toLocal() =
    LocalityLocalEntity(id, name, pickupPointsCount, region?.toLocal(), regionName, zipCode, isFavorite)

fun PostalCode.toLocal() = PostalCodeLocalEntity(id, subName, pickupPointsCount, postalCodeValue, isFavorite)
