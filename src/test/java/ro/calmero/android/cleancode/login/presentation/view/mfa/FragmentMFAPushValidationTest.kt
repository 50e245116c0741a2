package ro.calmero.android.cleancode.login.presentation.view.mfa

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.FacebookSdk
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** A login that the account's device approves: the login screen opens the MFA step that waits for the device. */
@RunWith(RobolectricTestRunner::class)
class FragmentMFAPushValidationTest {

    @Before
    fun legacyStackOnThisServer() {
        dropLegacyInstances(UserRepository::class.java)
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theLoginWaitsForTheDevicesApprovalAndThenSignsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<EditText>(R.id.etEmail).setText("radu.stan@example.ro")
        login.requireViewById<EditText>(R.id.etPassword).setText("Aprob321")
        login.requireViewById<View>(R.id.btnContinue).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }

        val mfa = Robolectric.buildActivity(ActivityMFA::class.java, shadowOf(login).nextStartedActivity).setup().get()
        waitUntil { mfa.findViewById<View>(R.id.btnMfaPushContinue) != null }
        assertEquals(true, mfa.requireViewById<TextView>(R.id.tvMfaPushSent).text.contains("Pixel 8"))
        val waiting = mfa.requireViewById<View>(R.id.tvMfaPushWaiting)
        mfa.requireViewById<View>(R.id.btnMfaPushContinue).performClick()
        waitUntil { waiting.visibility == View.VISIBLE }

        // the device, signed in as the account, approves the request that the outbox names
        val link = URL(server.url("mapi").removeSuffix("mapi/") + "outbox?to=push:radu.stan@example.ro").readText()
        val id = Regex("mfa-push/id/(\\d+)").find(link)!!.groupValues[1]
        server.call("POST", "account/mfa/push/$id", "token-radu", """{"approve":true}""")
        mfa.requireViewById<View>(R.id.btnMfaPushContinue).performClick()
        waitUntil { mfa.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).resultCode)
        assertEquals("Account", shadowOf(mfa).nextStartedActivity?.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
    }

    companion object {
        @get:ClassRule @JvmStatic val server = ShopServerRule()

        @BeforeClass
        @JvmStatic
        fun keepUncaughtErrors() {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }
    }
}
