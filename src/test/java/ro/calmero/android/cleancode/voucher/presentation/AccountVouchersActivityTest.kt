/*
 * Reaches the vouchers screen as a user would. It stores a sign-in token, opens the bottom
 * navigation on the account tab, clicks "My vouchers" and builds the activity from the intent that
 * click started. It then waits for the list adapter to hold items and toggles the disclaimer
 * footer through showFooterMessage. The main looper is idled after each change so the RecyclerView
 * catches up. The ClassRule keeps one ShopServerRule for the class.
 */
package ro.calmero.android.cleancode.voucher.presentation

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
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
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository
import ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The account vouchers screen, as the account tab opens it, for a signed-in user of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountVouchersActivityTest {

    @Test
    fun theSignedInUsersVouchersAreListed() {
        // the legacy stack and the voucher sources keep the first instance they build, on an older server
        dropLegacyInstances(VoucherRemoteDataSource::class.java)
        // The repository's own instance is dropped as well, so neither the remote source nor the
        // repository from an earlier test is reused here.
        VoucherRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")

        // the account tab's "My vouchers" item opens the screen
        val tabs = Robolectric.buildActivity(ActivityBottomNavigation::class.java, ActivityBottomNavigation.getStartIntent(
            RuntimeEnvironment.getApplication(), BottomDestination.Account, Bundle(), false)).setup().get()
        // The menu is filled in asynchronously, so this polls for the item. The cast assumes every
        // child of llItems is a TextView.
        waitUntil { tabs.findViewById<ViewGroup>(R.id.llItems)?.children?.any { (it as TextView).text == "My vouchers" } == true }
        tabs.requireViewById<ViewGroup>(R.id.llItems).children.first { (it as TextView).text == "My vouchers" }.performClick()
        // nextStartedActivity is the intent the click recorded; building from it gives the screen
        // the extras the menu passed.
        val screen = Robolectric.buildActivity(AccountVouchersActivity::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rv_vouchers_list)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // This asserts the same condition waitUntil waited for, so the test fails here even if the
        // wait ended without the list filling.
        assertEquals(true, (list.adapter?.itemCount ?: 0) > 0)

        // the disclaimer's footer row goes when the text empties and comes back with it
        val disclaimer = "Vouchers can't be exchanged for money."
        // Scans only the attached rows for a TextView with exactly the disclaimer text. Rows of
        // other types become null through the safe cast and are ignored.
        val footerShown = { list.children.any { (it as? TextView)?.text?.toString() == disclaimer } }
        waitUntil { footerShown() }
        // null removes the footer row. Idling the looper for a second lets the posted adapter
        // update and layout run before the check.
        screen.showFooterMessage(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(false, footerShown())
        screen.showFooterMessage(disclaimer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(true, footerShown())
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
