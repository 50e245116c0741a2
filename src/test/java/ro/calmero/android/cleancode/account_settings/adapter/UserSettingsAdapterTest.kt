/*
 * Drives the account settings activity under Robolectric against a class-wide shop server and
 * checks the rows its settings list shows for a signed-in session. Each test first seeds the
 * server through call. It then uses settings(), which clears cached legacy instances, stores the
 * session token and builds the activity, returning its list, and polls with waitUntil until the
 * expected number of children is shown. After every test the delete-account remote config flag
 * goes back to false, since only one test turns it on. Both tests share one server, so each signs
 * in with its own token.
 */
package ro.calmero.android.cleancode.account_settings.adapter

import android.content.DialogInterface
import android.os.SystemClock
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.account.presentation.view.ActivityAccountSettings
import ro.calmero.android.cleancode.account.presentation.view.ActivityEditAccount
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_IS_DELETE_ACCOUNT_ENABLED
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.databinding.ItemUserSettingBinding
import ro.calmero.android.databinding.ItemUserSocialLinkedAccountsBinding
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.waitUntil

/** The account settings screen's rows (setting, social accounts, delete account) for a signed-in user of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserSettingsAdapterTest {

    /**
     * Returns the rvSettings list of a freshly set-up activity. The token is stored before the
     * activity is built, so the screen's first load already runs under that session.
     */
    private fun settings(session: String): RecyclerView {
        // the legacy stack and the user repository keep the first instance they build, on an older server
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store(session, "")
        val screen = Robolectric.buildActivity(ActivityAccountSettings::class.java).setup().get()
        return screen.requireViewById(R.id.rvSettings)
    }

    /**
     * Runs after each test and turns the delete-account flag back off, so a later test sees the
     * layout without the delete row unless it enables the flag itself.
     */
    @After
    fun restore() = remoteConfig(mapOf(REMOTE_CONFIG_KEY_IS_DELETE_ACCOUNT_ENABLED to false))

    @Test
    fun theRowsShowTheAccountOpenItsEditAndASocialSwitchUnlinksOnTheServer() {
        // Links a social account on the server before the screen loads, so the Facebook switch
        // should start checked and the Google one unchecked.
        server.call("POST", "account/social/facebook", "token-ana", """{"oauth_token":"fb-ana"}""")
        val list = settings("token-ana")
        // Four children: three setting rows plus the social accounts row, with no delete row while
        // the flag is off.
        waitUntil { list.childCount == 4 }
        // Binds the first three children as setting rows and joins title and value, so the
        // assertion checks both the order of the rows and their text.
        val rows = (0 until 3).map { ItemUserSettingBinding.bind(list.getChildAt(it)).run { "${tvTitle.text}: ${tvLabel.text}" } }
        assertEquals(listOf("Name: Ana Popescu", "Email: ana.popescu@example.ro", "Phone: 0722000111"), rows)
        // each row's value stands apart, under its title
        ItemUserSettingBinding.bind(list.getChildAt(0)).run {
            // getLocationInWindow fills a two-element array with x and y; index 1 keeps the
            // vertical position of the title and of the value.
            val (title, value) = listOf(tvTitle, tvLabel).map { IntArray(2).also(it::getLocationInWindow)[1] }
            // Passes only when the title has been laid out with a height and the value starts at
            // or below the title's bottom. For example, a title at y 100 with height 40 needs the
            // value at y 140 or more.
            assertEquals(true, tvTitle.height > 0 && value >= title + tvTitle.height)
        }
        val switches = ItemUserSocialLinkedAccountsBinding.bind(list.getChildAt(3))
        // Pairs the two switch states so one assertion checks one account as linked and the other
        // as not.
        assertEquals(true to false, switches.switchFacebook.isChecked to switches.switchGoogle.isChecked)

        SystemClock.setCurrentTimeMillis(5_000) // clicks count from a second after boot
        switches.switchFacebook.performClick()
        // Polls the server's user record rather than the switch, so the check passes only once the
        // unlink has reached the server.
        waitUntil { !server.call("GET", "account/user", "token-ana").contains("facebook") }
        // Child 2 is the phone row; clicking it should start the edit activity rather than edit in
        // place.
        list.getChildAt(2).performClick()
        // The list's context is the activity itself, cast here to read the intent it recorded as
        // started.
        assertEquals(ActivityEditAccount::class.java.name, shadowOf(list.context as ActivityAccountSettings).nextStartedActivity.component?.className)
    }

    @Test
    fun deletingTheAccountIsOfferedUnderItsFlagAndForgetsTheAccount() {
        // Turned on before the screen is built, so the adapter adds the extra row; restore() turns
        // it off afterwards.
        remoteConfig(mapOf(REMOTE_CONFIG_KEY_IS_DELETE_ACCOUNT_ENABLED to true))
        val list = settings("token-mihai")
        // Five children: the three setting rows, the social row and the delete row.
        waitUntil { list.childCount == 5 }
        // Child 4 is the delete-account row. Its click opens an alert dialog, which the next line
        // confirms with its positive button.
        list.getChildAt(4).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The activity finishing is the client-side sign that the deletion completed.
        waitUntil { (list.context as ActivityAccountSettings).isFinishing }
        // the account's password signs in no more
        val login = """{"email":"mihai.ionescu@example.ro","password":"Secret456"}"""
        // runCatching turns any exception from call into a failure, so the assertion holds only
        // when the login attempt throws.
        assertTrue(runCatching { server.call("POST", "account/login", null, login) }.isFailure)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
