/*
 * Holds one pickup point's details as a Serializable value, including its region, locality and
 * weekly schedule; every parameter has a default, so it can be built with no arguments.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable
import ro.calmero.android.data_sdk.delivery.location.domain.Locality
import ro.calmero.android.data_sdk.delivery.location.domain.Region

/**
 * Only isBusy is a var, so it alone can change after construction; region, locality and
 * weeklySchedule default to empty objects but accept null.
 */
data class PickupPoint(
    val id: String = "",
    val name: String = "",
    val address: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val region: Region? = Region(),
    val locality: Locality? = Locality(),
    val weeklySchedule: WeeklySchedule? = WeeklySchedule(),
    val type: String = "",
    val group: String = "",
    val code: String = "",
    val commonKey: String = "",
    val isActive: Boolean = false,
    var isBusy: Boolean = false
) : Serializable
