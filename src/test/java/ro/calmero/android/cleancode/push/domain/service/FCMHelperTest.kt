/*
 * Calls FCMHelper.handlePush directly and reads the broadcasts it sent from the Robolectric
 * application's shadow.
 */
package ro.calmero.android.cleancode.push.domain.service

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.singletons.AndroidContext

@RunWith(RobolectricTestRunner::class)
class FCMHelperTest {

    /**
     * AndroidContext is pointed at the Robolectric application when each test instance is built,
     * before any handlePush call, and the broadcasts are then found on that same application.
     */
    private val app = RuntimeEnvironment.getApplication().also { AndroidContext.instance().init(it) }

    @Test
    fun aPushWithItsIdAndTimeIsHandedOnAsAParseBroadcastOfThisApp() {
        // Without a time, handlePush returns false and sends no broadcast.
        assertFalse(FCMHelper.handlePush("p1", null, "promo", null))
        assertNull(shadowOf(app).broadcastIntents.firstOrNull())

        assertTrue(FCMHelper.handlePush("p1", "1700000000", "promo", JSONObject("""{"type":"cart"}""")))
        // A push with an id and a time returns true even when the channel and the data are null.
        // Its data extra is then an empty JSON object, as asserted below.
        assertTrue(FCMHelper.handlePush("p2", "1700000001", null, null))
        val (withData, withoutData) = shadowOf(app).broadcastIntents
        assertEquals("com.parse.push.intent.RECEIVE", withData.action)
        assertEquals(app.packageName, withData.`package`)
        assertEquals("promo", withData.getStringExtra("com.parse.Channel"))
        assertEquals("cart", JSONObject(withData.getStringExtra("com.parse.Data")!!).getString("type"))
        assertEquals("{}", withoutData.getStringExtra("com.parse.Data"))
    }
}
