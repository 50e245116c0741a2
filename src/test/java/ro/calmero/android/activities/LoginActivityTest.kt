/*
 * Drives the login, password reset, registration, two-factor and Facebook screens through their
 * views, against the server that ShopServerRule starts once for the class. The screens answer
 * after their requests return, so each step waits with waitUntil for a toast, a finishing activity
 * or a changed view before it asserts. The server's outbox endpoint lists the mails, texts and
 * pushes it sent, and the tests read it for reset links, codes and approval ids. The @BeforeClass
 * handler keeps background errors from ending the run.
 */
package ro.calmero.android.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.FacebookSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import java.net.URL
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.login.presentation.view.mfa.ActivityMFA
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.login
import ro.calmero.android.testutil.waitUntil

/** The email login screen, as the app starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Runs before every test, so each test's screens build their legacy instances and user
     * repository anew.
     */
    @Before
    fun legacyStackOnThisServer() {
        // the legacy stack and the repository keep the first instance they build, on an older server
        dropLegacyInstances(UserRepository::class.java)
        // what the SDK's FacebookInitProvider does on a device; Robolectric starts no library provider
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndTheRightOneSignsIn() {
        // Waits for the first toast, then checks that a wrong password leaves the screen open with
        // the server's message.
        val refused = login("wrong") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The email or the password is not right", ShadowToast.getTextOfLatestToast())
        assertFalse(refused.isFinishing)

        // Without a fromCart extra, a successful login goes on to the account screen; the last
        // block checks the other case.
        val signedIn = login("Parola123") { it.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signedIn).resultCode)
        val next = shadowOf(signedIn).nextStartedActivity
        assertEquals(ActivityBottomNavigation::class.java.name, next.component?.className)
        assertEquals("Account", next.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
        // the session the server handed out is kept for the next calls
        assertEquals(false, TokenStoreImpl.getSapiTokenInstance().read().isNullOrEmpty())

        // opened by the reviews (which mark it "fromCart"), it returns to them
        val fromReviews = login("Parola123", intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("fromCart", true)) { it.isFinishing }
        // With fromCart set, the screen only returns RESULT_OK to its caller and starts nothing,
        // so nextStartedActivity is null.
        assertEquals(Activity.RESULT_OK, shadowOf(fromReviews).resultCode)
        assertEquals(null, shadowOf(fromReviews).nextStartedActivity)
    }

    @Test
    fun forgotPasswordSendsTheTypedEmailALinkAndAnUnknownEmailShowsTheServersError() {
        // The email typed on the login screen reaches the reset screen through the intent that the
        // forgot-password button starts.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<EditText>(R.id.etEmail).setText("ana.popescu@example.ro")
        login.requireViewById<View>(R.id.btnForgotPassword).performClick()
        val reset = Robolectric.buildActivity(AccountForgetPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        assertEquals("Forgot your password?" to "ana.popescu@example.ro", reset.supportActionBar?.title to
            reset.requireViewById<EditText>(R.id.etForgetPasswordEmail).text.toString())
        val sent = reset.requireViewById<TextView>(R.id.tvForgetPasswordSent)
        reset.requireViewById<View>(R.id.btnForgetPasswordSend).performClick()
        // The sent label fills in only once the server has answered, so the test waits for it
        // before reading the outbox.
        waitUntil { sent.text.isNotEmpty() }
        assertEquals("We sent a link to set a new password to ana.popescu@example.ro.", sent.text.toString())
        // The server's URL for mapi, without its mapi/ suffix, is its root, where outbox?to= lists
        // what was sent to that recipient; the reset mail must mention setting a new password.
        assertEquals(true, URL(server.url("mapi").removeSuffix("mapi/") + "outbox?to=ana.popescu@example.ro").readText().contains("set a new password"))

        // An unknown email must leave the sent label empty and show the server's error as a toast.
        reset.requireViewById<EditText>(R.id.etForgetPasswordEmail).setText("nobody@example.ro")
        reset.requireViewById<View>(R.id.btnForgetPasswordSend).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No account uses this email" to "", ShadowToast.getTextOfLatestToast() to sent.text.toString())
    }

    @Test
    fun aTwoFactorLoginOpensMfaAndSignsInOnlyWithTheCodeSentByTheChosenMethod() {
        // This login goes to ActivityMFA instead of finishing; peekNextStartedActivity waits for
        // that start without taking it, and nextStartedActivity then takes it.
        val login = login("Cheie789", "ioana.marin@example.ro") { shadowOf(it).peekNextStartedActivity() != null }
        val mfaIntent = shadowOf(login).nextStartedActivity
        assertEquals(ActivityMFA::class.java.name, mfaIntent.component?.className)

        val mfa = Robolectric.buildActivity(ActivityMFA::class.java, mfaIntent).setup().get()
        // The MFA screen shows its method choices only after loading, so the test waits for the
        // SMS button before clicking it.
        waitUntil { mfa.findViewById<View>(R.id.btnMfaSms) != null }
        mfa.requireViewById<View>(R.id.btnMfaSms).performClick()
        waitUntil { mfa.findViewById<View>(R.id.etMfaCode) != null }
        val sms = URL(server.url("mapi").removeSuffix("mapi/") + "outbox?to=0744000333").readText()
        // The code is the first run of six digits in the text message that the server sent.
        val code = Regex("\\d{6}").find(sms)!!.value

        // Picks a six-digit value that is sure to differ from the real code, so the wrong-code
        // path is tested whatever code was sent.
        mfa.requireViewById<EditText>(R.id.etMfaCode).setText(if (code == "000000") "111111" else "000000")
        mfa.requireViewById<View>(R.id.btnMfaConfirm).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The code is not right", ShadowToast.getTextOfLatestToast())
        assertFalse(mfa.isFinishing)

        // The real code then signs in and finishes with RESULT_OK and the Account destination, as
        // a plain login does.
        mfa.requireViewById<EditText>(R.id.etMfaCode).setText(code)
        mfa.requireViewById<View>(R.id.btnMfaConfirm).performClick()
        waitUntil { mfa.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).resultCode)
        assertEquals("Account", shadowOf(mfa).nextStartedActivity?.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
    }

    @Test
    fun theLoginScreensRegistrationChecksThePasswordRulesAsTypedAndSignsTheNewAccountIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Registration is reached through the login screen's register button, then built from the
        // intent that the button started.
        login.requireViewById<View>(R.id.btnGoToRegister).performClick()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val password = register.requireViewById<EditText>(R.id.etPassword)
        fun rules() = register.requireViewById<TextView>(R.id.tvScoreText).text.toString()
        // focusing the field checks the empty password; what is typed is checked 200 ms after it stops, the first such
        // check (the empty text the screen opened with) skipped
        password.requestFocus()
        waitUntil { rules() == "weak" }
        // 300 ms is past the 200 ms delay, so the skipped first check goes to the empty text and
        // not to the typed password.
        Thread.sleep(300)
        password.setText("parola12")
        // parola12, lowercase with digits, must rate medium, and Parola123, with a capital letter,
        // must rate strong.
        waitUntil { rules() == "medium" }
        assertEquals("medium", rules())
        password.setText("Parola123")
        waitUntil { rules() == "strong" }
        assertEquals("strong", rules())

        register.requireViewById<EditText>(R.id.etName).setText("Radu Ionescu")
        register.requireViewById<EditText>(R.id.etEmail).setText("radu.ionescu@example.ro")
        register.requireViewById<View>(R.id.btnCreateAccount).performClick()
        // Creating the account finishes the screen as a login does; the final login then shows
        // that the server kept the password.
        waitUntil { register.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        assertEquals("Account", shadowOf(register).nextStartedActivity?.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
        // the new account signs in with its password
        assertEquals(true, login("Parola123", "radu.ionescu@example.ro") { it.isFinishing }.isFinishing)
    }

    @Test
    fun theFacebookButtonOpensFacebooksSignIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<View>(R.id.ivFacebookLogin).performClick()
        // Only the start of the SDK's FacebookActivity is checked; nothing is signed in.
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).nextStartedActivity.component?.className)
    }

    /** A login that the account's device approves: the login screen opens the MFA step that waits for the device. */
    @Test
    fun theLoginWaitsForTheDevicesApprovalAndThenSignsIn() {
        // This account's login also goes to ActivityMFA, as in the two-factor test.
        val login = login("Aprob321", "radu.stan@example.ro") { shadowOf(it).peekNextStartedActivity() != null }

        val mfa = Robolectric.buildActivity(ActivityMFA::class.java, shadowOf(login).nextStartedActivity).setup().get()
        waitUntil { mfa.findViewById<View>(R.id.btnMfaPushContinue) != null }
        // The push screen names the device the request went to; the first Continue only shows the
        // waiting text, because nothing has approved the request yet.
        assertEquals(true, mfa.requireViewById<TextView>(R.id.tvMfaPushSent).text.contains("Pixel 8"))
        val waiting = mfa.requireViewById<View>(R.id.tvMfaPushWaiting)
        mfa.requireViewById<View>(R.id.btnMfaPushContinue).performClick()
        waitUntil { waiting.visibility == View.VISIBLE }

        // the device, signed in as the account, approves the request that the outbox names
        val link = URL(server.url("mapi").removeSuffix("mapi/") + "outbox?to=push:radu.stan@example.ro").readText()
        val id = Regex("mfa-push/id/(\\d+)").find(link)!!.groupValues[1]
        // The push's id comes from the outbox link, and the POST carrying the account's session
        // approves it as the device would.
        server.call("POST", "account/mfa/push/$id", "token-radu", """{"approve":true}""")
        // Pressing Continue again after the approval completes the login.
        mfa.requireViewById<View>(R.id.btnMfaPushContinue).performClick()
        waitUntil { mfa.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).resultCode)
        assertEquals("Account", shadowOf(mfa).nextStartedActivity?.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
    }

    companion object {
        /**
         * As a ClassRule, one server starts before the first test of the class and serves all of
         * them; the tests reach it through server.url and server.call.
         */
        @get:ClassRule @JvmStatic val server = ShopServerRule()

        // Crashlytics, set up by the app, ends the JVM on an uncaught error when no default handler came before it;
        // Firebase Sessions throws one on a background thread when Robolectric binds its service
        @BeforeClass
        @JvmStatic
        fun keepUncaughtErrors() {
            // Installs a handler only when none is set, so a handler set earlier is kept.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }
    }
}
