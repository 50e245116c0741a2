package ro.calmero.android.cleancode.login.presentation.view

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer

/** Social sign-in that the server answered 422 without an email: the email decides the next step. */
@RunWith(RobolectricTestRunner::class)
class ActivitySocialLoginTest {

    @Before
    fun legacyStackOnThisServer() {
        dropLegacyInstances(UserRepository::class.java)
    }

    private fun checkEmail(email: String): Int? {
        val args = SocialArgs("facebook", "fb-token", null, null, true, false)
        val screen = Robolectric.buildActivity(ActivitySocialLogin::class.java,
            ActivitySocialLogin.getStartIntent(RuntimeEnvironment.getApplication(), args)).setup().get()
        val nav = screen.findNavController(R.id.navHostFragment)
        screen.requireViewById<EditText>(R.id.etLoginCheckEmail).setText(email)
        screen.requireViewById<View>(R.id.btnAuthenticate).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (nav.currentDestination?.id == R.id.destinationCheckEmail && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return nav.currentDestination?.id
    }

    @Test
    fun aKnownEmailConfirmsItsPasswordAndANewOneRegisters() {
        assertEquals(R.id.destinationConfirmPassword, checkEmail("ana.popescu@example.ro"))
        assertEquals(R.id.destinationRegisterSocial, checkEmail("new.person@example.ro"))
    }

    companion object {
        private lateinit var server: ShopServer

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
