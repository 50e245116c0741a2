/*
 * Robolectric tests of the ProtectPlus form, each opening the screen for offer 101 with the
 * protectPlus group. fill types the names and a personal id, ticks the info box, presses continue
 * and idles the looper, so validation has already run when it returns. A valid id makes the terms
 * WebView appear; scrolling it and pressing continue again sends the request, and the tests check
 * whether the screen finishes with the service as its result or stays open.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.presentation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.holders.ServiceItem
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The ProtectPlus sign-up, as the add-to-cart services open it for an offer of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ActivityServicesTest {

    /**
     * The group passed in, which the accepted terms must return equal to itself.
     */
    private val protectPlus = ServiceItemsGroup(type = "protect_plus", items = listOf(ServiceItem(7)), selectedItem = ServiceItem(7))

    @Before
    fun setUp() {
        dropLegacyInstances()
        // Firebase is started before each test, ahead of any screen being opened.
        startFirebase()
    }

    @Test
    fun theFormShowsTheOffersTextsAndTheAcceptedTermsReturnTheService() {
        val screen = open()
        // The franchise text comes from the server's offer, so the form waits for it before being
        // filled.
        waitUntil { screen.text(R.id.tvServiceFranchiseInfo).contains("200.00 Lei") }

        fill(screen, "1960101123456")
        // The terms view exists only once the form has passed.
        waitUntil { screen.findViewById<WebView?>(R.id.webView) != null }
        // Both paths scroll the terms before the second press of continue.
        screen.requireViewById<WebView>(R.id.webView).scrollTo(0, 1)
        screen.requireViewById<Button>(R.id.btnContinue).performClick()
        waitUntil { screen.isFinishing }

        // The result is read from the shadow; it is compared by equals with the group passed in.
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(protectPlus, result.getSerializableExtra("service"))
    }

    @Test
    fun anInvalidPersonalIdIsRefused() {
        val screen = open()
        // 12 digits: the form itself says so and stays
        fill(screen, "196010112345")
        assertNotNull(screen.requireViewById<TextInputLayout>(R.id.tilPersonalId).error)
        // the valid names keep no error area
        assertFalse(screen.requireViewById<TextInputLayout>(R.id.tilFirstName).isErrorEnabled)
        // No terms view: the refused form did not move on.
        assertNull(screen.findViewById<View?>(R.id.webView))

        // 13 digits with a wrong control digit: the server refuses it and the screen stays open
        screen.requireViewById<EditText>(R.id.tiedPersonalId).setText("1960101123457")
        screen.requireViewById<Button>(R.id.btnContinue).performClick()
        waitUntil { screen.findViewById<WebView?>(R.id.webView) != null }
        screen.requireViewById<WebView>(R.id.webView).scrollTo(0, 1)
        screen.requireViewById<Button>(R.id.btnContinue).performClick()
        // The loading layout going GONE marks the server's answer having been handled.
        waitUntil { screen.requireViewById<View>(R.id.loadingLayout).visibility == View.GONE }
        assertFalse(screen.isFinishing)
    }

    private fun open(): ActivityServices = Robolectric.buildActivity(
        ActivityServices::class.java,
        ActivityServices.getStartIntent(RuntimeEnvironment.getApplication(), ServiceArgs.create(protectPlus, 101, true))
    ).setup().get()

    /**
     * Order counts: fields and checkbox are set first, then continue is pressed, then the main
     * looper is idled so the press's posted work has run.
     */
    private fun fill(screen: ActivityServices, personalId: String) {
        screen.requireViewById<EditText>(R.id.tiedLastName).setText("Pop")
        screen.requireViewById<EditText>(R.id.tiedFirstName).setText("Ana")
        screen.requireViewById<EditText>(R.id.tiedPersonalId).setText(personalId)
        screen.requireViewById<CheckBox>(R.id.cbInfo).isChecked = true
        screen.requireViewById<Button>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads a view's text as a plain String for contains checks.
     */
    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * One server per test class, started and stopped by the rule.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
