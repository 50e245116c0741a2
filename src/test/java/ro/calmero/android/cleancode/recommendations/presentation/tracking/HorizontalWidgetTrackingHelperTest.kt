/*
 * Checks the order in which HorizontalWidgetTrackingHelper reports a widget's line, its product
 * impressions and its taps. The helper talks to HorizontalWidgetTrackingListenerAdapter, which
 * forwards to a recording tracker that writes each call as a string into the shared events list.
 * The list is compared twice: once before the line is seen and once after.
 */
package ro.calmero.android.cleancode.recommendations.presentation.tracking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.holders.Product

/**
 * A horizontal widget's impressions wait until its line is seen: then the line is reported once and the products bound
 * before, once each in bind order; later binds and every tap are reported at once, taps with the screen's info.
 */
@RunWith(RobolectricTestRunner::class)
class HorizontalWidgetTrackingHelperTest {

    private val events = mutableListOf<String>()

    private val tracker = object : HorizontalWidgetProductsTracker {
        override fun trackHorizontalLineWidgetShown(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, listSource: String, screenInfo: String?) {
            events += "line ${getListSourceWithFormat(listSource, linePosition, horizontalLineWidget.trackingAlias, false)} $screenInfo"
        }

        override fun trackProductClickedFromHorizontalLineWidget(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, product: Product, productPositionInLine: Int, listSource: String, screenInfo: String?) {
            events += "click ${product.partNumberKey}@$productPositionInLine $screenInfo"
        }

        override fun trackProductShownFromHorizontalLineWidget(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, product: Product, productPositionInLine: Int, listSource: String) {
            events += "shown ${product.partNumberKey}@$productPositionInLine"
        }
    }

    @Test
    fun impressionsWaitForTheLineAndAreReportedOnce() {
        val widget = object : TrackableHorizontalLineWidget { override val trackingAlias = "top_sellers" }
        // The adapter holds the list source "homepage" and the screen info "home". Screen info
        // reaches line and click reports but not impressions.
        val helper = HorizontalWidgetTrackingHelper(HorizontalWidgetTrackingListenerAdapter(tracker, "homepage", "home"), widget, 1)

        helper.onItemBound(Product(partNumberKey = "B"), 1)
        helper.onItemBound(Product(partNumberKey = "A"), 0)
        // Position 1 already waits with B, so this second bind at that position is not kept. No
        // "shown C" appears later, and B keeps its place.
        helper.onItemBound(Product(partNumberKey = "C"), 1)
        // A tap goes out at once, before the line has been seen.
        helper.onItemClick(Product(partNumberKey = "A"), 0)
        assertEquals(listOf("click A@0 home"), events)

        helper.onLineVisibleToUser()
        // This second call adds nothing, because the line and its pending products are reported
        // only once.
        helper.onLineVisibleToUser()
        // The line has been seen, so D is reported as soon as it binds.
        helper.onItemBound(Product(partNumberKey = "D"), 2)
        assertEquals(listOf("click A@0 home", "line homepage_h2_top_sellers home", "shown B@1", "shown A@0", "shown D@2"), events)
    }
}
