package ro.calmero.android.cleancode.product.util

/**
 * Asks a listing to rebind [itemsCount] rows from [startIndex] with [payload].
 */
data class ListingUpdateEvent(
    val payload: Any,
    val startIndex: Int,
    val itemsCount: Int = 1
)
