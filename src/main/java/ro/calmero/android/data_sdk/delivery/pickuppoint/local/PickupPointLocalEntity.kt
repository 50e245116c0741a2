/*
 * Holds one stored pickup point. Location, region and weekly schedule are optional nested
 * entities. Every property has a default, so an instance can be built with no arguments.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.local

import ro.calmero.android.data_sdk.delivery.location.local.data.LocalityLocalEntity
import ro.calmero.android.data_sdk.delivery.location.local.data.RegionLocalEntity

/**
 * isBusy is the only var. It is a constructor property, so changing it after construction also
 * changes equals and hashCode results.
 */
data class PickupPointLocalEntity(
    val singleRowId: Int = SINGLE_ROW_ID,
    val id: String = "",
    val name: String = "",
    val address: String = "",
    val city: String = "",
    val postalCode: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val locality: LocalityLocalEntity? = null,
    val region: RegionLocalEntity? = null,
    val weeklySchedule: WeeklyScheduleLocalEntity? = null,
    val type: String = "",
    val group: String = "",
    val code: String = "",
    val commonKey: String = "",
    val isActive: Boolean = false,
    var isBusy: Boolean = false
)
