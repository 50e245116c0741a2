package ro.calmero.android.cleancode.navigation.bottom

import android.widget.Button
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.shoppingagent.presentation.ActivityShoppingAgent
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.waitUntil

/** The shopping assistant's button on the bottom navigation, as Remote Config and the customer's labels give it. */
@RunWith(RobolectricTestRunner::class)
class AgentFabTest : AppGatewayTest() {

    @After
    fun restore() {
        remoteConfig(getRemoteConfigDefaultValues())
        dropLegacyInstances(UserRepository::class.java)
        Injection.provideUserRepository().clearCache().blockingAwait()
    }

    /** Home for [user], once the assistant's button has its state; the button's tap opens the screen it starts. */
    private fun tapAgent(user: String): android.content.Intent {
        dropLegacyInstances(UserRepository::class.java)
        Injection.provideUserRepository().clearCache().blockingAwait()
        TokenStoreImpl.getSapiTokenInstance().store(user, "")
        val controller = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup()
        val home = controller.get()
        waitUntil { agent(home)?.isShown == true }
        agent(home)!!.performClick()
        // closed, so that the rows the home still loads do not land in the next test's set-up (Glide there finds no ActivityThread)
        return shadowOf(home).nextStartedActivity.also { controller.pause().stop().destroy() }
    }

    private fun agent(home: ActivityBottomNavigation): Button? {
        val content = home.findViewById<android.view.ViewGroup>(R.id.bottomNavigationContent)!!
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<Button>()
            .firstOrNull { it.text == home.getString(R.string.shopping_agent_fab) }
    }

    @Test
    fun aSignedInCustomerGetsTheAssistantItsLabelsGive() {
        remoteConfig(mapOf("is_ai_agent_enabled" to true, "fab_homepage_test_agent_url" to "https://www.shop.example/assistant"))

        val web = tapAgent("token-ana")
        assertEquals("https://www.shop.example/assistant", web.getStringExtra(WebViewActivity.EXTRA_URL))

        val native = tapAgent("token-mihai")
        assertEquals(ActivityShoppingAgent::class.java.name, native.component?.className)
        assertEquals("2", native.getStringExtra("user_id_key"))
    }
}
