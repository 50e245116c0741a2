package ro.calmero.android.cleancode.recommendations.presentation.tracking

import ro.calmero.android.holders.Product

/**
 * Sends the tracking events of a horizontal widget's line and products under a list source.
 */
interface HorizontalWidgetProductsTracker {
    fun trackHorizontalLineWidgetShown(
        horizontalLineWidget: TrackableHorizontalLineWidget,
        linePosition: Int,
        listSource: String,
        screenInfo: String?
    )

    fun trackProductClickedFromHorizontalLineWidget(
        horizontalLineWidget: TrackableHorizontalLineWidget,
        linePosition: Int,
        product: Product,
        productPositionInLine: Int,
        listSource: String,
        screenInfo: String?
    )

    fun trackProductShownFromHorizontalLineWidget(
        horizontalLineWidget: TrackableHorizontalLineWidget,
        linePosition: Int,
        product: Product,
        productPositionInLine: Int,
        listSource: String
    )
}

/**
 * The list source of a widget's events: the screen's list source, the widget's 1-based position
 * among the screen's widgets (marked "h" for a horizontal line, "v" for a vertical one) and its
 * tracking alias when it has one, joined by "_"; for example "homepage_h2_top_sellers".
 */
fun getListSourceWithFormat(listSource: String, linePosition: Int, trackingAlias: String?, isVertical: Boolean): String =
    listOfNotNull(listSource, (if (isVertical) "v" else "h") + (linePosition + 1), trackingAlias?.takeIf { it.isNotEmpty() })
        .joinToString("_")
