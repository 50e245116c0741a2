package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location

/**
 * The location as the user reads it: "locality, region", leaving out a part that has no name.
 */
fun formattedName(location: Location): String =
    listOfNotNull(location.locality?.name, location.region?.name).filter { it.isNotBlank() }.joinToString(", ")
