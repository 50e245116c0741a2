/*
 * Declares tracking for the shopping agent floating button's impression and opening; with no
 * default bodies, every implementer must provide both. The companion builds their bulk-logger
 * strings, with a null referrer sent as an empty X-Referer, and the open event's page identifier
 * carries "ref=fab".
 */
package ro.calmero.android.utils.objects.tracking.interfaces

import ro.calmero.android.cleancode.tracking.util.toBulkLoggerFormattedString

interface ShoppingAgentTracker {

    fun trackShoppingAgentFabImpression(xReferer: String?)

    fun trackShoppingAgentFabOpen(xReferer: String?)

    companion object {
        fun createShoppingAgentFabImpressionParams(
            xReferrer: String?,
        ) = mapOf(
            "X-Action-UA" to "ignore_shopping_agent_fab_impression",
            "X-PHP-Self" to "/shopping_agent_fab_impression",
            "X-Referer" to (xReferrer ?: "")
        ).toBulkLoggerFormattedString()

        fun createShoppingAgentFabOpenParams(
            xReferrer: String?
        ) =
            mapOf(
                "X-Action-UA" to "ignore_start_shopping_agent_open_conversational_UI",
                "X-PHP-Self" to "/shopping_agent_open_modal?ref=fab",
                "X-Referer" to (xReferrer ?: "")
            ).toBulkLoggerFormattedString()
    }
}
