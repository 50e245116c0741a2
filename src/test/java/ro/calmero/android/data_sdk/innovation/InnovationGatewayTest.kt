/*
 * Checks two display-frequency rules of the innovation gateway from the home component. Wheel
 * campaign triggers come back on the first call within a three-day custom TTL and come back empty
 * on the next. After cleanup they come back again, but not for a guest. The non-logged-in discount
 * modal is allowed only on the second of four checks within a seven-day TTL.
 */
package ro.calmero.android.data_sdk.innovation

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.data_sdk.innovation.campaign.domain.GetCampaignCampaignOptionsRequest
import ro.calmero.android.data_sdk.innovation.discount.domain.NonLoggedInUserDiscountRequest

/** The innovation gateway as the home tab gets it from the Hilt component. */
@RunWith(RobolectricTestRunner::class)
class InnovationGatewayTest : AppGatewayTest() {
    private val gateway get() = home.innovationGatewayApi

    @Test
    fun theRunningWheelIsOfferedOnceWithinItsCacheDaysAndAgainAfterCleanup() = runBlocking {
        session("token-ana")
        // TTL.Custom takes milliseconds, so three days is 3 × 86,400,000 = 259,200,000 ms.
        val request = GetCampaignCampaignOptionsRequest(fetchMode = TTL.Custom(TimeUnit.DAYS.toMillis(3)))

        val first = gateway.getWheelCampaignOptions(request).getOrThrow().triggers
        val second = gateway.getWheelCampaignOptions(request).getOrThrow().triggers
        // cleanup clears what the first call recorded, so the third call returns the same triggers
        // as the first.
        gateway.cleanup()
        val afterCleanup = gateway.getWheelCampaignOptions(request).getOrThrow().triggers
        // With the empty token the session is a guest's. The final assertion expects no triggers
        // for it even after this cleanup.
        session("")
        gateway.cleanup()

        assertEquals(listOf("https://shop.example/wheel-of-fortune/winter-wheel"), first.map { it.url })
        assertTrue(second.isEmpty())
        assertEquals(first, afterCleanup)
        assertTrue(gateway.getWheelCampaignOptions(request).getOrThrow().triggers.isEmpty())
    }

    @Test
    fun theNonLoggedInModalShowsOnTheSecondCheckOnly() = runBlocking {
        val request = NonLoggedInUserDiscountRequest(TTL.Custom(TimeUnit.DAYS.toMillis(7)))

        // List(4) runs the check four times in order. Only index 1 is expected to be true.
        val checks = List(4) { gateway.canDisplayNonLoggedInModal(request) }

        assertEquals(listOf(false, true, false, false), checks)
    }
}
