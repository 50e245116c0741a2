package ro.calmero.android.cleancode.voucher.presentation.widget

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.VoucherDetailsActivity
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.discount.NonLoggedInDiscountBottomSheet
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository
import ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource
import ro.calmero.android.cleancode.vouchers.presentation.dialog.COINS_VOUCHER_POPUP_TAG
import ro.calmero.android.cleancode.vouchers_v2.presentation.ActivityVouchersV2
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer

/** What home shows of the vouchers: the signed-in user's vouchers about to expire and coins voucher, and a guest's discount sheet. */
@RunWith(RobolectricTestRunner::class)
class HomeVouchersTest {

    @Before
    fun dropOldSources() {
        dropLegacyInstances(VoucherRemoteDataSource::class.java)
        VoucherRepository.destroyInstance()
    }

    /** Runs run with Remote Config's key set to value. */
    private fun withConfig(key: String, value: String, run: () -> Unit) {
        val defaults = getRemoteConfigDefaultValues()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults + (key to value))
        try {
            waitUntil { RemoteConfigInjection.provideRemoteConfigAdapter().getString(key) == value }
            run()
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
            waitUntil { RemoteConfigInjection.provideRemoteConfigAdapter().getString(key) != value }
        }
    }

    /** The bottom navigation, started on its home tab. */
    private fun home(): Pair<ActivityBottomNavigation, FragmentHome> {
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        return navigation to navigation.supportFragmentManager.findFragmentById(android.R.id.content) as FragmentHome
    }

    @Test
    fun aVoucherAboutToExpireShowsOnHomeAndOpensItsDetailsAndACoinsVoucherPopsUp() {
        TokenStoreImpl.getSapiTokenInstance().store("token-home", "")
        server.call("POST", "account/vouchers", "token-home", """{"voucher_code":"WEEKEND15"}""")
        server.call("POST", "account/vouchers", "token-home", """{"voucher_code":"COINS25"}""")
        withConfig("voucher_widget_areas", """["home"]""") {
            val (navigation, home) = home()
            val list = home.requireView() as RecyclerView
            fun card(view: View): View? = if (view.id == R.id.rvVouchers) (view as ViewGroup).getChildAt(0)
                else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { card(group.getChildAt(it)) } }
            waitUntil {
                list.scrollToPosition((list.adapter as HomeContentAdapter).items.indexOfFirst { it is VouchersWidgetListingItem }.coerceAtLeast(0))
                card(list) != null
            }
            assertTrue(texts(card(list)!!).contains("15 lei off this weekend"))
            card(list)!!.performClick()
            assertEquals(VoucherDetailsActivity::class.java.name, shadowOf(navigation).nextStartedActivity.component?.className)

            // the coins voucher pops up on home (Remote Config voucher_coins_areas) and its button opens the vouchers
            fun popup() = (navigation.supportFragmentManager.findFragmentByTag(COINS_VOUCHER_POPUP_TAG) as DialogFragment?)?.view
            waitUntil { popup() != null }
            assertTrue(texts(popup()!!).containsAll(listOf("Your coins voucher", "25 lei from your coins")))
            popup()!!.requireViewById<View>(R.id.btnViewVoucher).performClick()
            assertEquals(ActivityVouchersV2::class.java.name, shadowOf(navigation).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun aGuestIsOfferedTheDiscountSheetWhoseButtonFollowsItsLink() {
        val popup = """{"days_to_redisplay":7,"title":"10% off your first order","subtitle":"Sign in to get it",""" +
            """"button_text":"See vouchers","button_deeplink":"emag://user/vouchers"}"""
        withConfig("nonlogged_modal_popup", popup) {
            fun sheet(home: FragmentHome) = home.childFragmentManager
                .findFragmentByTag(NonLoggedInDiscountBottomSheet.NON_LOGGED_IN_DISCOUNT_BOTTOM_SHEET_TAG) as DialogFragment?
            // the sheet is offered on a guest's second visit
            val visits = listOf(home(), home())
            waitUntil { visits.any { sheet(it.second)?.view != null } }
            val (navigation, home) = visits.single { sheet(it.second)?.view != null }
            val view = sheet(home)!!.requireView()
            assertTrue(texts(view).containsAll(listOf("10% off your first order", "Sign in to get it", "See vouchers")))
            view.requireViewById<View>(R.id.btnAction).performClick()
            assertEquals(ActivityVouchersV2::class.java.name, shadowOf(navigation).nextStartedActivity.component?.className)
        }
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
