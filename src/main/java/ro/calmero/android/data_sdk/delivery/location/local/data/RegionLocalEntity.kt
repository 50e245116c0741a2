/*
 * Row of region_table; isFavorite is stored as 1 or 0.
 */
package ro.calmero.android.data_sdk.delivery.location.local.data

data class RegionLocalEntity(
    val id: Int,
    val name: String,
    val pickupPointsCount: Int,
    val isFavorite: Boolean = false,
)
