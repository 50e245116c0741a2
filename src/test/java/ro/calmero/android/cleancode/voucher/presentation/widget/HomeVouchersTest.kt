/*
 * Checks that a signed-in user who holds the coins voucher gets its popup when the
 * bottom-navigation activity opens on home, and that the popup's button starts the vouchers
 * activity. Before each test the network client, the voucher remote sources and the voucher
 * repository singleton are dropped, so that the test's session reaches the class-wide shop server.
 * After each test the session is cleared. The test signs in, adds the voucher on the server as
 * that session, builds the activity, and then polls the fragment manager for the popup by its tag.
 */
package ro.calmero.android.cleancode.voucher.presentation.widget

import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository
import ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource
import ro.calmero.android.cleancode.vouchers.presentation.dialog.COINS_VOUCHER_POPUP_TAG
import ro.calmero.android.cleancode.vouchers_v2.presentation.ActivityVouchersV2
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.dropNetworkClient
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** What home shows of the vouchers beside its feed (HomeFeedTest): the signed-in user's coins voucher. */
@RunWith(RobolectricTestRunner::class)
class HomeVouchersTest {

    @Before
    fun dropOldSources() {
        dropNetworkClient() // an earlier test's client would send its own session
        // Cached voucher sources and the repository are cleared, so the activity builds them anew
        // for this test's session instead of reusing an earlier test's instances.
        dropLegacyInstances(VoucherRemoteDataSource::class.java)
        VoucherRepository.destroyInstance()
    }

    /**
     * Storing a null token signs out, so this session does not carry into the next test in the
     * same process.
     */
    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun aCoinsVoucherPopsUpOnHomeAndItsButtonOpensTheVouchers() {
        // The token is stored before the activity is built, and the same token is sent on the
        // server call, so the voucher lands in the account that home loads.
        TokenStoreImpl.getSapiTokenInstance().store("token-home", "")
        server.call("POST", "account/vouchers", "token-home", """{"voucher_code":"COINS25"}""")
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        // the coins voucher pops up on home (Remote Config voucher_coins_areas) and its button opens the vouchers
        fun popup() = (navigation.supportFragmentManager.findFragmentByTag(COINS_VOUCHER_POPUP_TAG) as DialogFragment?)?.view
        // The popup is shown asynchronously after the activity is set up. popup() looks it up
        // again on each call, so the wait sees it once it is added.
        waitUntil { popup() != null }
        assertTrue(texts(popup()!!).containsAll(listOf("Your coins voucher", "25 lei from your coins")))
        popup()!!.requireViewById<View>(R.id.btnViewVoucher).performClick()
        // Robolectric records started activities instead of launching them. nextStartedActivity
        // returns the intent that the button's click sent.
        assertEquals(ActivityVouchersV2::class.java.name, shadowOf(navigation).nextStartedActivity.component?.className)
    }

    /**
     * A single server is started for the whole class. The getter target and JvmStatic let JUnit
     * find the rule as a static member.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
