/*
 * Starts the launcher activity, checks that it forwards to the bottom navigation and finishes
 * itself, then builds the navigation from that recorded intent and checks that its content area
 * holds the home fragment.
 */
package ro.calmero.android.cleancode.app

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.testutil.ShopServerRule

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theLauncherOpensTheHomeTabOfTheBottomNavigation() {
        // Robolectric builds the application class named in the manifest; this confirms it is the
        // app's own class.
        assertTrue(RuntimeEnvironment.getApplication() is EmagApp)
        val start = Robolectric.buildActivity(ActivityStart::class.java).setup().get()
        val next = shadowOf(start).nextStartedActivity
        assertEquals(ActivityBottomNavigation::class.java.name, next.component?.className)
        assertTrue(start.isFinishing)

        // Built from the recorded intent, so any extras the start activity set reach the
        // navigation.
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java, next).setup().get()
        // Fragment transactions are posted to the main looper, and idling commits them before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) is FragmentHome)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
