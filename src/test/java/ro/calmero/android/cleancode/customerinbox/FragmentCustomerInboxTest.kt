/*
 * Drives the customer inbox from start to finish under Robolectric. It posts inbox events to the
 * test server over HTTP, signs a user in by storing a token and turns the inbox on in remote
 * config. It then opens the inbox deep link and builds the bottom navigation from the intent that
 * the link started. The fragment in the content container is checked for its unread count, and
 * after Back the home fragment must stay in place without the inbox coming back.
 */
package ro.calmero.android.cleancode.customerinbox

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.customerinbox.presentation.FragmentCustomerInbox
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.waitOffLooper
import ro.calmero.android.testutil.waitUntil

/** The customer inbox that the inbox link opens over the home tab for the signed-in user, with the stand-in's inbox events. */
@RunWith(RobolectricTestRunner::class)
class FragmentCustomerInboxTest : AppGatewayTest() {

    @After
    fun restore() {
        // Runs after every test, whether it passed or failed, so the inbox flag, the home layout
        // and the token set by a test never reach the next one.
        remoteConfig(getRemoteConfigDefaultValues())
        TokenStoreImpl.getSapiTokenInstance().store("", "")
    }

    /** What the shop and the inbox page send to the customer inbox server. */
    private fun inbox(path: String, json: String = "{}") = (URL(server.url("inbox") + path).openConnection() as HttpURLConnection).run {
        // Each call is a POST with a JSON body that defaults to an empty object; reading
        // inputStream sends the request and throws on an error status, so a rejected event fails
        // the test at this point.
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        // doOutput must be set before outputStream is requested, and use closes the stream so the
        // body is complete before the response is read.
        outputStream.use { it.write(json.toByteArray()) }
        inputStream.reader().readText()
    }

    @Test
    fun theInboxLinkOpensTheUsersInboxWithItsUnreadMessages() {
        // the shop sends Ana (user 1) two messages, and she reads the first on the inbox page
        listOf("Your order is on its way", "Rate your new phone").forEach { inbox("events", """{"user_id":"1","title":"$it"}""") }
        // Marks event 1 as read, which leaves one of the two unread; that is why the expected text
        // says 1.
        inbox("events/1/read?user_id=1")
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        remoteConfig(mapOf("home_page_cards_order" to """{"layout":[{"type":"quick_links"}]}""", "is_customer_inbox_enabled" to true))
        val app = RuntimeEnvironment.getApplication()
        // open returns true when it handled the link, and the activity it started is taken from
        // the shadow application's queue on the next line.
        assertEquals(true, DeepLinkHandler.open(app, "emag://inbox"))
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // A lambda rather than a value, because the container's fragment changes during the test;
        // each call looks it up again and yields null when something else is shown.
        val shown = { navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as? FragmentCustomerInbox }
        // The unread text is filled in asynchronously, so the test waits for it to be non-empty
        // before it compares the exact wording.
        waitUntil { shown()?.view?.findViewById<TextView>(R.id.tvInboxUnread)?.text?.isNotEmpty() == true }
        assertEquals("You have 1 unread message", shown()!!.requireView().requireViewById<TextView>(R.id.tvInboxUnread).text.toString())

        // the link's destination is used once: Back shows Home, which opens no inbox again
        navigation.onBackPressedDispatcher.onBackPressed()
        val home = { navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as? FragmentHome }
        waitUntil { (home()?.view as? RecyclerView)?.adapter?.itemCount?.let { it > 0 } == true }
        // Five rounds of off-looper waiting on a condition that never becomes true, each followed
        // by draining the main looper, give any delayed navigation time to run before the final
        // check.
        repeat(5) { waitOffLooper(200) { false }; shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(null, shown())
    }
}
