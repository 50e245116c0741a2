package ro.calmero.android.cleancode.app

import android.os.Looper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theLauncherOpensTheHomeTabOfTheBottomNavigation() {
        assertTrue(RuntimeEnvironment.getApplication() is EmagApp)
        val start = Robolectric.buildActivity(ActivityStart::class.java).setup().get()
        val next = shadowOf(start).nextStartedActivity
        assertEquals(ActivityBottomNavigation::class.java.name, next.component?.className)
        assertTrue(start.isFinishing)

        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(navigation.supportFragmentManager.findFragmentById(android.R.id.content) is FragmentHome)
    }

    companion object {
        private lateinit var server: ShopServer

        // Before the application is created, so EmagApp points the app at the stand-in server.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ShopServer.start(0)
            System.setProperty(EmagApp.SHOP_HOST, server.url("mapi").removeSuffix("mapi/"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(EmagApp.SHOP_HOST)
            server.stop()
        }
    }
}
