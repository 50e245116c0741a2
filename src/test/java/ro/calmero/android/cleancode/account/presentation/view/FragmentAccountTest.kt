/*
 * Drives the account tab of ActivityBottomNavigation against a ShopServer held by a class rule. A
 * user is signed in by writing a session into both token stores before the activity is built.
 * Items are found by their visible labels and tapped, and each started intent is read from the
 * activity's Robolectric shadow, either to check its target or to build the next screen. After
 * each test the theme choice is forgotten and the JWT store is emptied.
 */
package ro.calmero.android.cleancode.account.presentation.view

import android.os.Bundle
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.data_sdk.user.user.domain.GetUserRequest
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropNetworkClient
import ro.calmero.android.utils.Utils
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.ActivityUserReviews
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.forgetTheDarkTheme
import ro.calmero.android.testutil.waitUntil

/** The account tab's items, as the bottom navigation shows it, for a signed-in user and a guest of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FragmentAccountTest {

    /**
     * Every test goes through here, so the user repository is rebuilt against the class rule's
     * server and both stacks see the same session. An empty string gives a guest.
     */
    private fun accountTab(session: String): ActivityBottomNavigation {
        // the legacy stack and the user repository keep the first instance they build, on an older server
        dropLegacyInstances(UserRepository::class.java)
        // the session as sign-in keeps it, for the legacy stack and the data SDK's
        TokenStoreImpl.getSapiTokenInstance().store(session, "")
        TokenStoreImpl.getJwtTokenInstance().store(session, "")
        return openTab()
    }

    private fun openTab(): ActivityBottomNavigation {
        return Robolectric.buildActivity(ActivityBottomNavigation::class.java, ActivityBottomNavigation.getStartIntent(
            RuntimeEnvironment.getApplication(), BottomDestination.Account, Bundle(), false)).setup().get()
    }

    private fun ActivityBottomNavigation.tap(label: String) {
        // Items appear in llItems once the account data loads, so tap first waits for a child with
        // the label and then clicks the first match. Every child is treated as a TextView, which
        // Buttons also are.
        waitUntil { findViewById<ViewGroup>(R.id.llItems)?.children?.any { (it as TextView).text == label } == true }
        requireViewById<ViewGroup>(R.id.llItems).children.first { (it as TextView).text == label }.performClick()
    }

    @After
    fun forgetTheThemeAndTheSession() {
        forgetTheDarkTheme()
        TokenStoreImpl.getJwtTokenInstance().store("", "")
    }

    private fun ActivityBottomNavigation.open(label: String, screen: Class<out Activity>): Activity {
        tap(label)
        // Robolectric records started activities without launching them, so the recorded intent is
        // used to build the real screen.
        return Robolectric.buildActivity(screen, shadowOf(this).nextStartedActivity).setup().get()
    }

    @Test
    fun theItemsOpenTheUsersReviewsTheOrdersPageAndTheThemeChoice() {
        val tabs = accountTab("token-ana")
        tabs.tap("My reviews")
        assertEquals(ActivityUserReviews::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
        // the orders page is the one that the user's account names
        tabs.tap("My orders")
        // The orders page is started only after the user's account has been read, so the test
        // waits for an intent to be recorded before popping it.
        waitUntil { shadowOf(tabs).peekNextStartedActivity() != null }
        val orders = shadowOf(tabs).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, orders.component?.className)
        // The expected URL is built from the server's "m" address, so the link comes from what the
        // server returns.
        assertEquals(server.server.url("m") + "history/shopping", orders.getStringExtra(WebViewActivity.EXTRA_URL))

        tabs.tap("Theme")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 2, 2) }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, DarkThemeUtil.darkThemeMode)
    }

    @Test
    fun aGuestIsOfferedTheSignInAlsoForTheOrders() {
        val tabs = accountTab("")
        tabs.tap("Sign in")
        assertEquals(LoginActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
        // a guest has no orders page to show
        tabs.tap("My orders")
        waitUntil { shadowOf(tabs).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
        // nor by the orders link, which opens no web page of the link for a guest
        DeepLinkHandler.open(tabs, "emag://orders")
        waitUntil { shadowOf(tabs).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
    }

    @Test
    fun theTabShowsTheUsersNameAndEditAccountSavesTheProfileOnTheServer() {
        val tabs = accountTab("token-ana")
        // Buttons are excluded so the match is the row showing the user's name, not a button with
        // the same words.
        waitUntil { tabs.requireViewById<ViewGroup>(R.id.llItems).children.any { it !is Button && (it as TextView).text == "Ana Popescu" } }
        val edit = tabs.open("Edit account", ActivityEditAccount::class.java)
        val name = edit.requireViewById<EditText>(R.id.etName)
        // The field is awaited before being changed, so the loaded profile cannot overwrite the
        // new text.
        waitUntil { name.text.toString() == "Ana Popescu" }

        name.setText("Ana Maria Popescu")
        edit.requireViewById<View>(R.id.btnSave).performClick()
        waitUntil { edit.isFinishing }
        // The profile is read straight from the server with the same session token, so the check
        // does not rely on any app cache.
        assertTrue(server.call("GET", "account/user", "token-ana").contains("\"Ana Maria Popescu\""))
    }

    @Test
    fun signingOutInTheAccountSettingsMakesTheAppAGuestAgain() {
        val tabs = accountTab("token-ioana")
        val gateway = (tabs.application as EmagApp).userGatewayApi.get()
        // the data SDK keeps the user it reads (off the main thread, where its network waits for the app's warm-up)
        val read = CoroutineScope(Dispatchers.IO).async { gateway.getUser(GetUserRequest()) }
        // The data SDK must hold a user before sign-out; otherwise its later empty user would
        // prove nothing.
        waitUntil { read.isCompleted }
        val settings = tabs.open("Account settings", ActivityAccountSettings::class.java)
        // Waiting for a settings row makes sure the screen has loaded before sign-out is clicked.
        waitUntil { settings.requireViewById<RecyclerView>(R.id.rvSettings).childCount > 0 }

        settings.requireViewById<View>(R.id.btnSignOut).performClick()
        waitUntil { settings.isFinishing }
        // the session ended on the server, the app keeps a guest's tokens and neither stack keeps the user
        assertTrue(runCatching { server.call("GET", "account/user", "token-ioana") }.isFailure)
        assertEquals(null, Utils.getUserKeyFromTokens(TokenStoreImpl.getSapiTokenInstance().read()))
        assertEquals("", TokenStoreImpl.getJwtTokenInstance().read())
        assertEquals(null, Injection.provideUserRepository().getCachedUser())
        // The current user comes through a flow, so the check polls until its first emission
        // carries an empty email.
        waitUntil { runBlocking { gateway.getCurrentLoggedInUser().first().email.isEmpty() } }
        // A freshly opened tab has to offer Sign in again; tap waits for that label.
        openTab().tap("Sign in")
    }

    companion object {
        /**
         * One server serves the whole class and every test, and it also supplies the expected
         * URLs.
         */
        @get:ClassRule @JvmStatic val server = ShopServerRule()

        // the data SDK's client is built with EmagApp's config, not one kept from an earlier test's
        @BeforeClass @JvmStatic fun dropOldClient() = dropNetworkClient()
    }
}
