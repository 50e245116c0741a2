package ro.calmero.android.cleancode.login.presentation.view

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.login.presentation.view.mfa.ActivityMFA
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** Social sign-in that the server answered 422 without an email: the email decides the next step. */
@RunWith(RobolectricTestRunner::class)
class ActivitySocialLoginTest {

    @Before
    fun legacyStackOnThisServer() {
        dropLegacyInstances(UserRepository::class.java)
    }

    /** The email check clears the kept wishlist and cart count, which builds their singletons on this test's app. */
    @After
    fun dropCachesBuiltHere() {
        dropLegacyInstances(FavoritesRepository::class.java, FavoritesLocalDataSource::class.java, FavoritesRemoteDataSource::class.java)
        CartRepository.destroyInstance()
    }

    private fun checkEmail(email: String): ActivitySocialLogin {
        val args = SocialArgs("facebook", "fb-token", null, null, true, false)
        val screen = Robolectric.buildActivity(ActivitySocialLogin::class.java,
            ActivitySocialLogin.getStartIntent(RuntimeEnvironment.getApplication(), args)).setup().get()
        screen.requireViewById<EditText>(R.id.etLoginCheckEmail).setText(email)
        screen.requireViewById<View>(R.id.btnAuthenticate).performClick()
        // the check shows its spinner while the server answers
        assertTrue(screen.requireViewById<View>(R.id.loading).isShown)
        waitUntil { screen.step != R.id.destinationCheckEmail }
        return screen
    }

    private val ActivitySocialLogin.step get() = findNavController(R.id.navHostFragment).currentDestination?.id

    @Test
    fun aKnownEmailConfirmsItsPasswordAndANewOneRegisters() {
        val known = checkEmail("ana.popescu@example.ro")
        assertEquals(R.id.destinationConfirmPassword, known.step)
        // Back leads to the email step again, where another email can be typed
        known.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.destinationCheckEmail to false, known.step to known.isFinishing)
        assertEquals(R.id.destinationRegisterSocial, checkEmail("new.person@example.ro").step)
    }

    @Test
    fun theAccountsPasswordOfATwoFactorAccountAsksForTheCodeSentByEmailAndSignsInWithIt() {
        val args = SocialArgs("google", "g-token", "ioana.marin@example.ro", null, false, false)
        val screen = Robolectric.buildActivity(ActivitySocialLogin::class.java,
            ActivitySocialLogin.getStartIntent(RuntimeEnvironment.getApplication(), args)).setup().get()
        screen.requireViewById<EditText>(R.id.etLoginConfirmPassword).setText("Cheie789")
        screen.requireViewById<View>(R.id.btnAuthenticate).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }

        val mfaIntent = shadowOf(screen).nextStartedActivity
        val mfa = Robolectric.buildActivity(ActivityMFA::class.java, mfaIntent).setup().get()
        waitUntil { mfa.findViewById<View>(R.id.btnMfaEmail) != null }
        mfa.requireViewById<View>(R.id.btnMfaEmail).performClick()
        waitUntil { mfa.findViewById<View>(R.id.etMfaCode) != null }
        val mail = URL(server.url("mapi").removeSuffix("mapi/") + "outbox?to=ioana.marin@example.ro").readText()
        mfa.requireViewById<EditText>(R.id.etMfaCode).setText(Regex("\\d{6}").find(mail)!!.value)
        mfa.requireViewById<View>(R.id.btnMfaConfirm).performClick()
        waitUntil { mfa.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).resultCode)
        // the password step started MFA itself, so its result closes the social screen signed in
        shadowOf(screen).receiveResult(mfaIntent, Activity.RESULT_OK, null)
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    companion object {
        @get:ClassRule @JvmStatic val server = ShopServerRule()

        // Crashlytics, set up by the app, ends the JVM on an uncaught error when no default handler came before it;
        // Firebase Sessions throws one on a background thread when Robolectric binds its service
        @BeforeClass
        @JvmStatic
        fun keepUncaughtErrors() {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }
    }
}
