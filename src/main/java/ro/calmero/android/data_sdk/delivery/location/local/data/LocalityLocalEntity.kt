package ro.calmero.android.data_sdk.delivery.location.local.data

/**
 * The region is stored in the same row, in the region_* columns.
 */
data class LocalityLocalEntity(
    val id: Int,
    val name: String,
    val pickupPointsCount: Int,
    val region: RegionLocalEntity?,
    val regionName: String,
    val zipCode: String,
    val isFavorite: Boolean = false,
)
