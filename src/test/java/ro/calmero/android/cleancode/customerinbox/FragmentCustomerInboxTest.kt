package ro.calmero.android.cleancode.customerinbox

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
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.customerinbox.presentation.FragmentCustomerInbox
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.home.presentation.ContractHome
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.waitUntil

/** The customer inbox that the home tab's presenter opens for the signed-in user, with the stand-in's inbox events. */
@RunWith(RobolectricTestRunner::class)
class FragmentCustomerInboxTest : AppGatewayTest() {

    @After
    fun restore() {
        remoteConfig(getRemoteConfigDefaultValues())
        TokenStoreImpl.getSapiTokenInstance().store("", "")
    }

    /** What the shop and the inbox page send to the customer inbox server. */
    private fun inbox(path: String, json: String = "{}") = (URL(server.url("inbox") + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(json.toByteArray()) }
        inputStream.reader().readText()
    }

    @Test
    fun theHomeOpensTheUsersInboxWithItsUnreadMessages() {
        // the shop sends Ana (user 1) two messages, and she reads the first on the inbox page
        listOf("Your order is on its way", "Rate your new phone").forEach { inbox("events", """{"user_id":"1","title":"$it"}""") }
        inbox("events/1/read?user_id=1")
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        remoteConfig(mapOf("home_page_cards_order" to """{"layout":[{"type":"quick_links"}]}"""))
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        val home = navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentHome
        // the feed is built once the presenter has the user
        val feed = (home.requireView() as RecyclerView).adapter as HomeContentAdapter
        waitUntil { feed.items.isNotEmpty() && feed.items.none { it is MockItem } }

        (FragmentHome::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(home) as ContractHome.Presenter)
            .openCustomerInbox(null)
        val shown = { navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as? FragmentCustomerInbox }
        waitUntil { shown()?.view?.findViewById<TextView>(R.id.tvInboxUnread)?.text?.isNotEmpty() == true }
        assertEquals("You have 1 unread message", shown()!!.requireView().requireViewById<TextView>(R.id.tvInboxUnread).text.toString())
    }
}
