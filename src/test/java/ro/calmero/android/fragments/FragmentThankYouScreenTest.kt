/*
 * Runs ActivityThankYouScreen against a local ShopServer, opened the way the checkout launches it.
 * It checks what the page shows for unpaid and paid orders and tests the guest's password form.
 * Each test instance starts its own server and points BaseHost at it. init also drops cached
 * UserRepository instances and stores empty tokens, and stop resets BaseHost to null after each
 * test.
 */
package ro.calmero.android.fragments

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.ActivityThankYouScreen
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.responses.CartProcessResponse
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer
import ro.calmero.android.testutil.waitUntil

/** The old checkout's thank-you page: the placed order, and the password that makes the guest's order an account. */
@RunWith(RobolectricTestRunner::class)
class FragmentThankYouScreenTest {

    /**
     * Port 0 lets the system pick a free port, so each test instance gets a server of its own.
     */
    private val server = ShopServer.start(0)

    init {
        // The URL for the mapi path ends in mapi/; cutting that suffix leaves the base host that
        // BaseHost expects.
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        // This runs before any page is built, so a UserRepository cached by an earlier test is not
        // reused.
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("", "")
    }

    @After
    fun stop() {
        server.stop()
        BaseHost.host = null
    }

    /** The page as the checkout's payment step opens it. */
    private fun open(guestEmail: String?, paid: Boolean): Activity {
        // A plain Activity plays the checkout; launch starts the page from it, and the shadow
        // records the intent.
        val checkout = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityThankYouScreen.launch(checkout, guestEmail, "card", paid,
            CartProcessResponse.CartProcessData(isSuccess = true, paymentSuccess = paid, order = CartProcessResponse.Order(77)), false, false)
        // The page is built from the exact intent that launch produced, so its extras arrive as
        // they would in the app.
        val page = Robolectric.buildActivity(ActivityThankYouScreen::class.java, shadowOf(checkout).nextStartedActivity).setup().get()
        // Runs the main looper until it is idle, so work the page posted is done before anything
        // is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun anUnpaidOrderOffersToPayAgainAndASignedInBuyerSetsNoPassword() {
        // With no guest email, the buyer is signed in, so the page offers no password form.
        val page = open(null, paid = false)
        assertEquals("Your order is registered, but the payment did not go through",
            page.requireViewById<TextView>(R.id.tv_order_status).text.toString())
        assertEquals(true, page.requireViewById<View>(R.id.tv_retry_payment).isShown)
        assertEquals(false, page.requireViewById<View>(R.id.layout_set_password).isShown)
    }

    @Test
    fun aGuestSetsAPasswordThatFollowsTheRules() {
        val page = open("guest@example.ro", paid = true)
        assertEquals("Order number 77", page.requireViewById<TextView>(R.id.tv_order_number).text.toString())
        assertEquals("guest@example.ro", page.requireViewById<TextView>(R.id.tv_guest_email).text.toString())
        assertEquals(false, page.requireViewById<View>(R.id.tv_retry_payment).isShown)

        // Fills both fields and taps the button as a user would; each call overwrites the values
        // from the last one.
        fun setPassword(password: String, confirmation: String) {
            page.requireViewById<EditText>(R.id.et_password).setText(password)
            page.requireViewById<EditText>(R.id.et_confirm_password).setText(confirmation)
            page.requireViewById<View>(R.id.tv_set_password).performClick()
        }
        setPassword("Parola123", "Parola124")
        // waitUntil polls for the result. A mismatch is reported on the confirmation field.
        waitUntil { page.requireViewById<TextInputLayout>(R.id.txt_input_layout_confirm_password).error == "The passwords are not the same" }
        // These two values match and only break the password rules, so the error shows on the
        // password field.
        setPassword("parola", "parola")
        waitUntil { page.requireViewById<TextInputLayout>(R.id.txt_input_layout_password).error == "The password does not follow the rules" }
        setPassword("Parola123", "Parola123")
        // A valid password that matches its confirmation ends with the confirmation shown and the
        // form hidden.
        waitUntil { page.requireViewById<View>(R.id.tv_password_set).isShown }
        assertEquals(false, page.requireViewById<View>(R.id.layout_set_password).isShown)
    }
}
