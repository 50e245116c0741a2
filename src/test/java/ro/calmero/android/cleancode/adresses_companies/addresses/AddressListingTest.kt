/*
 * Opens the bottom navigation on its account tab for a signed-in session and follows the delivery
 * addresses item into the address listing activity. The test then walks through the listing, the
 * add form's save and check actions, and deletion. rows() lays the RecyclerView out by hand and
 * reads each row's second text line, so every waitUntil compares the shown addresses as plain
 * strings. The server is a class rule, and the stored token is cleared after the test.
 */
package ro.calmero.android.cleancode.adresses_companies.addresses

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.adresses_companies.addresses.listing.AddressListingActivity
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The account tab's delivery addresses: the user's addresses on the stand-in server, added after its check, and deleted. */
@RunWith(RobolectricTestRunner::class)
class AddressListingTest {

    /**
     * Storing null clears the session, so the token does not carry into the next test.
     */
    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun theDeliveryAddressesItemListsAddsAfterTheServersCheckAndDeletes() {
        // Drops cached legacy instances, including the user repository, before the token is stored
        // and any screen is built.
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        // getStartIntent with BottomDestination.Account opens the activity straight on its account
        // tab.
        val tabs = Robolectric.buildActivity(ActivityBottomNavigation::class.java, ActivityBottomNavigation.getStartIntent(
            RuntimeEnvironment.getApplication(), BottomDestination.Account, Bundle(), false)).setup().get()
        // Re-reads the views on each call, since llItems may not exist until the tab has loaded.
        // The cast assumes every child of llItems is a TextView.
        fun item() = tabs.findViewById<ViewGroup>(R.id.llItems)?.children?.firstOrNull { (it as TextView).text == "Delivery addresses" }
        waitUntil { item() != null }
        // Robolectric records the started activity instead of launching it, so the next line
        // builds the listing from that recorded intent.
        item()!!.performClick()
        val screen = Robolectric.buildActivity(AddressListingActivity::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
        // Measuring with 0, 0 and laying out at 1080 by 2000 makes the RecyclerView create its
        // children without a window. The result is an empty list while the view is missing.
        fun rows(): List<String> = screen.findViewById<RecyclerView>(R.id.rvAddresses)?.let { list ->
            list.measure(0, 0); list.layout(0, 0, 1080, 2000)
            (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(android.R.id.text2).text.toString() }
        }.orEmpty()
        // At first only the address the server already holds for this account.
        waitUntil { rows() == listOf("Str. Lipscani 10, Bucuresti") }

        // a new address: the server refuses a short postal code, checks the right one and keeps it
        screen.requireViewById<View>(R.id.btnAddAddress).performClick()
        waitUntil { screen.findViewById<View>(R.id.etName) != null }
        // Fills every form field by id; this postal code is one digit shorter than the one set
        // after the refusal.
        mapOf(R.id.etName to "Ana Popescu", R.id.etPhone to "0722000111", R.id.etLocality to "Cluj-Napoca",
            R.id.etStreet to "Str. Memorandumului 5", R.id.etPostalCode to "40011").forEach { (id, text) ->
            screen.requireViewById<EditText>(id).setText(text)
        }
        // The same TextView shows both the save refusal and the check result.
        val message = screen.requireViewById<TextView>(R.id.tvError)
        screen.requireViewById<View>(R.id.btnSave).performClick()
        waitUntil { message.text.toString() == "Postal code is not valid" }
        screen.requireViewById<EditText>(R.id.etPostalCode).setText("400114")
        // Check runs apart from save, and the test saves again only after the check message
        // appears.
        screen.requireViewById<View>(R.id.btnCheck).performClick()
        waitUntil { message.text.toString() == "The address is valid" }
        screen.requireViewById<View>(R.id.btnSave).performClick()
        // The new address is appended after the existing one.
        waitUntil { rows() == listOf("Str. Lipscani 10, Bucuresti", "Str. Memorandumului 5, Cluj-Napoca") }

        // the first one deleted, the server keeps only the new one
        screen.requireViewById<RecyclerView>(R.id.rvAddresses).getChildAt(0).performClick()
        // isShown is true only when the button and all its ancestors are visible, so this waits
        // for the row's actions to open.
        waitUntil { screen.findViewById<View>(R.id.btnDelete)?.isShown == true }
        screen.requireViewById<View>(R.id.btnDelete).performClick()
        waitUntil { rows() == listOf("Str. Memorandumului 5, Cluj-Napoca") }
        // Confirms the deletion on the server itself, not just in the list.
        assertEquals(false, server.call("GET", "account/addresses", "token-ana").contains("Lipscani"))
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
