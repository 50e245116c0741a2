/*
 * Taps InAppURLSpan on a bare view and reads back the intent it started, through Robolectric's
 * shadow application. The Android context and Firebase are set up before any tap. The URL and the
 * skipOpenInApp flag decide between ActivityBottomNavigation and WebViewActivity.
 */
package ro.calmero.android.cleancode._common.utils

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.singletons.AndroidContext

/** A tapped link in a text opens the shop's own screen for it, and any other address in the web view. */
@RunWith(RobolectricTestRunner::class)
class InAppURLSpanTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun tap(url: String, skipOpenInApp: Boolean = false) =
        InAppURLSpan(url, skipOpenInApp).onClick(View(app)).let { shadowOf(app).nextStartedActivity!! }

    @Test
    fun shopLinksOpenInTheAppAndOthersInTheWebView() {
        AndroidContext.instance().init(app)
        startFirebase()

        assertEquals(ActivityBottomNavigation::class.java.name, tap("https://www.shop.example/telefon/pd/DX12/").component!!.className)

        val foreign = tap("https://other.example/page")
        assertEquals(WebViewActivity::class.java.name, foreign.component!!.className)
        assertEquals("https://other.example/page", foreign.getStringExtra(WebViewActivity.EXTRA_URL))

        // The same shop link with skipOpenInApp set skips the in-app screen and goes to the web
        // view.
        assertEquals(WebViewActivity::class.java.name, tap("https://www.shop.example/telefon/pd/DX12/", skipOpenInApp = true).component!!.className)
    }
}
