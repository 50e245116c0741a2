package ro.calmero.android.cleancode.tracking.util

import ro.calmero.android.cleancode.tracking.domain.model.VideoAction
import ro.calmero.android.cleancode.tracking.domain.model.VideoLocation
import java.net.URLEncoder

/**
 * What the user did with the compare list from a product.
 */
enum class CompareProductAction(val value: String) {
    Add("add"),
    Delete("delete")
}

/**
 * One logger entry as the bulk logger reads it: the pairs in order, as a query string with each key
 * and value URL-encoded.
 */
fun Map<String, String>.toBulkLoggerFormattedString(): String =
    entries.joinToString("&") { (key, value) ->
        URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
    }

/**
 * The logger query of a compare action; the ids are sent as the caller gives them.
 */
fun createCompareActionsTrackingParams(
    compareAction: CompareProductAction,
    category: String,
    brand: String,
    actionId: String,
    family: String,
    product: String
): Map<String, String> = mapOf(
    "action" to "compare_" + compareAction.value,
    "category_id" to category,
    "brand_id" to brand,
    "offer_id" to actionId,
    "family_id" to family,
    "product_id" to product
)

/**
 * The logger query of a video event; the progress is left out when it is not known.
 */
fun createVideoTrackingParams(
    productId: String,
    categoryId: String,
    brandId: String,
    videoAction: VideoAction,
    videoProgress: Long?,
    videoLocation: VideoLocation,
    playTimeStamp: Long
): Map<String, String> = listOfNotNull(
    "action" to "video_" + videoAction.name.lowercase(),
    "product_id" to productId,
    "category_id" to categoryId,
    "brand_id" to brandId,
    videoProgress?.let { "progress" to it.toString() },
    "location" to videoLocation.name.lowercase(),
    "play_timestamp" to playTimeStamp.toString()
).toMap()
