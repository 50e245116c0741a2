/*
 * Checks that once the coins voucher popup on home is dismissed, a second bottom-navigation
 * activity opened on the account tab shows the voucher as a pill instead of the popup. The pill
 * must start the vouchers activity when clicked and hide when closed. The test signs in, adds
 * COINS25 on the shop server, and waits for the popup and dismisses it. It then waits until the
 * app's DataStore file holds the popup's guard key before it builds the second activity. The pill
 * is found by its tag in the window's decor view.
 */
package ro.calmero.android.cleancode.vouchers.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.DialogFragment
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
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.vouchers.presentation.dialog.COINS_VOUCHER_PILL_TAG
import ro.calmero.android.cleancode.vouchers.presentation.dialog.COINS_VOUCHER_POPUP_TAG
import ro.calmero.android.cleancode.vouchers_v2.presentation.ActivityVouchersV2
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropNetworkClient
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer

/** The coins voucher pill of the bottom navigation, offered once its popup has been dismissed. */
@RunWith(RobolectricTestRunner::class)
class CoinsVoucherPillTest {

    /**
     * Storing a null token signs out after each test.
     */
    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun afterThePopupTheCoinsVoucherShowsAsAPillThatOpensTheVouchersAndCloses() {
        dropNetworkClient() // an earlier test's client would send its own session
        // The same token is used for the server call below, so the voucher belongs to the
        // signed-in account.
        TokenStoreImpl.getSapiTokenInstance().store("token-pill", "")
        server.call("POST", "account/vouchers", "token-pill", """{"voucher_code":"COINS25"}""")
        val home = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        // The popup is added asynchronously after setup.
        waitUntil { home.supportFragmentManager.findFragmentByTag(COINS_VOUCHER_POPUP_TAG) != null }
        (home.supportFragmentManager.findFragmentByTag(COINS_VOUCHER_POPUP_TAG) as DialogFragment).dismiss()
        // dismiss removes the fragment asynchronously, so the test waits until the tag no longer
        // resolves.
        waitUntil { home.supportFragmentManager.findFragmentByTag(COINS_VOUCHER_POPUP_TAG) == null }
        // the dismissal is kept (the popup's guard, in the app's DataStore file) before another screen asks for it
        val kept = RuntimeEnvironment.getApplication().preferencesDataStoreFile(DataStoreHelper.DEFAULT_NAME)
        // The file is read as ISO_8859_1, where every byte maps to a character, so the key name
        // can be found in the binary file without a decoding error. The write is asynchronous, and
        // starting the account screen before it lands could bring the popup back.
        waitUntil { kept.exists() && "CACHE_GUARD_KEY_COINS_POPUP" in kept.readText(Charsets.ISO_8859_1) }

        // the account tab (Remote Config voucher_coins_areas) shows the pill instead
        val account = Robolectric.buildActivity(ActivityBottomNavigation::class.java, ActivityBottomNavigation.getStartIntent(
            RuntimeEnvironment.getApplication(), BottomDestination.Account, Bundle(), false)).setup().get()
        // Looked up again on each call, since the pill may be added after the activity is set up.
        fun pill() = account.window.decorView.findViewWithTag<CoinVoucherPillView>(COINS_VOUCHER_PILL_TAG)
        // isShown is true only when the pill and all its ancestors are visible in an attached
        // window.
        waitUntil { pill()?.isShown == true }
        // The guard holds, so the account screen shows no popup.
        assertEquals(null, account.supportFragmentManager.findFragmentByTag(COINS_VOUCHER_POPUP_TAG))
        assertEquals("Your coins voucher", pill()!!.requireViewById<TextView>(R.id.tvLabel).text.toString())
        pill()!!.performClick()
        // Robolectric records the started intent instead of launching the activity.
        assertEquals(ActivityVouchersV2::class.java.name, shadowOf(account).nextStartedActivity.component?.className)
        pill()!!.requireViewById<View>(R.id.ivClose).performClick()
        // The pill is still found by its tag after closing, but it is no longer shown.
        assertEquals(false, pill()!!.isShown)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
