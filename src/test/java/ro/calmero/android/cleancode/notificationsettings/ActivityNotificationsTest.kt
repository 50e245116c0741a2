package ro.calmero.android.cleancode.notificationsettings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import com.facebook.FacebookSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.notificationsettings.presentation.ActivityNotifications
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.login
import ro.calmero.android.testutil.waitUntil

/** The notification settings that the account tab's item opens, for a user signed in through the app's sign-in screen on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ActivityNotificationsTest : AppGatewayTest() {

    @Test
    fun theAccountsItemShowsTheUsersSettingsAndSwitchesThemOnTheAccount() {
        dropLegacyInstances(UserRepository::class.java)
        // signed in as the app does it: the legacy session alone, the new API's token store left empty
        FacebookSdk.sdkInitialize(app)
        login("Secret456", "mihai.ionescu@example.ro") { it.isFinishing }
        val tabs = Robolectric.buildActivity(ActivityBottomNavigation::class.java,
            ActivityBottomNavigation.getStartIntent(app, BottomDestination.Account, Bundle(), false)).setup().get()
        val item = { tabs.findViewById<ViewGroup>(R.id.llItems)?.children?.firstOrNull { (it as TextView).text == "Notifications" } }
        waitUntil { item() != null }
        item()!!.performClick()
        val opened = shadowOf(tabs).nextStartedActivity

        fun switches(screen: ActivityNotifications) =
            screen.requireViewById<ViewGroup>(R.id.llNotificationSettings).children.map { it as SwitchCompat }.toList()
        val screen = Robolectric.buildActivity(ActivityNotifications::class.java, opened).setup().get()
        waitUntil { switches(screen).size == 4 }
        assertEquals(listOf("Orders", "Promotions", "Price alerts", "Back in stock"), switches(screen).map { it.text.toString() })
        assertEquals("Notifications are on on this device" to View.GONE,
            screen.requireViewById<TextView>(R.id.tvNotificationsSystem).text.toString() to screen.requireViewById<View>(R.id.btnNotificationsSystem).visibility)

        // switched off, promotions stay off on the account: the screen shows the server's answer, and so does a new one
        val promotions = switches(screen)[1]
        promotions.performClick()
        waitUntil { switches(screen)[1] !== promotions }
        val again = Robolectric.buildActivity(ActivityNotifications::class.java, opened).setup().get()
        waitUntil { switches(again).size == 4 }
        assertEquals(listOf(true, false, true, true), switches(again).map { it.isChecked })

        // refused twice while the shop is out of reach, the switch goes back to what the account keeps each time
        val error = again.requireViewById<View>(R.id.tvNotificationsError)
        shop.offline {
            switches(again)[0].performClick()
            waitUntil { error.visibility == View.VISIBLE && switches(again)[0].isChecked }
            switches(again)[0].performClick()
            waitUntil { switches(again)[0].isChecked }
        }
    }
}
