package ro.calmero.android.cleancode.delivery_v2._location.domain.model

import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region

/**
 * Where the user wants the delivery: the saved locality and region, and the device's coordinates when known.
 */
data class Location(
    val locality: Locality? = null,
    val region: Region? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
