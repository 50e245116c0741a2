/*
 * Checks that stories fetched with a one-hour TTL are served again from the local database once
 * the server is stopped. A SourceOfTruth read fails without the server, and after cleanup the
 * database is empty, so even the one-hour read fails.
 */
package ro.calmero.android.data_sdk.navigation

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest

/** The navigation (stories) gateway as the home tab gets it from the Hilt component, with its Room database. */
@RunWith(RobolectricTestRunner::class)
class NavigationGatewayTest : AppGatewayTest() {
    private val gateway get() = home.navigationGatewayApi

    @Test
    fun storiesAreKeptForTheirTtlAndDroppedOnCleanup() = runBlocking {
        val request = GetLiteStoriesRequest(ttl = TTL.OneHour, allowProfiling = true, shuffleStories = false)
        val stories = gateway.getStories(request).getOrThrow()
        assertEquals(listOf("Winter deals", "New phones", "Back to school"), stories.map { it.title })

        // From here on, any read that reaches the network fails, which separates stored answers
        // from fetched ones.
        server.stop()
        assertEquals(stories, gateway.getStories(request).getOrThrow())
        // copy keeps the profiling and shuffle flags and changes only the TTL.
        assertTrue(gateway.getStories(request.copy(ttl = TTL.SourceOfTruth)).isFailure)

        gateway.cleanup()
        assertTrue(gateway.getStories(request).isFailure)
    }
}
