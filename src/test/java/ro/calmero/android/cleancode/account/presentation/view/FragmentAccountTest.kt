package ro.calmero.android.cleancode.account.presentation.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.ActivityUserReviews
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.forgetTheDarkTheme
import ro.calmero.android.testutil.waitUntil

/** The account tab's items, as the bottom navigation shows it, for a signed-in user and a guest of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FragmentAccountTest {

    private fun accountTab(session: String): ActivityBottomNavigation {
        // the legacy stack and the user repository keep the first instance they build, on an older server
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store(session, "")
        return Robolectric.buildActivity(ActivityBottomNavigation::class.java, ActivityBottomNavigation.getStartIntent(
            RuntimeEnvironment.getApplication(), BottomDestination.Account, Bundle(), false)).setup().get()
    }

    private fun ActivityBottomNavigation.tap(label: String) {
        waitUntil { findViewById<ViewGroup>(R.id.llItems)?.children?.any { (it as Button).text == label } == true }
        requireViewById<ViewGroup>(R.id.llItems).children.first { (it as Button).text == label }.performClick()
    }

    @After
    fun forgetTheTheme() = forgetTheDarkTheme()

    @Test
    fun theItemsOpenTheUsersReviewsTheOrdersPageAndTheThemeChoice() {
        val tabs = accountTab("token-ana")
        tabs.tap("My reviews")
        assertEquals(ActivityUserReviews::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
        // the orders page is the one that the user's account names
        tabs.tap("My orders")
        waitUntil { shadowOf(tabs).peekNextStartedActivity() != null }
        val orders = shadowOf(tabs).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, orders.component?.className)
        assertEquals(server.server.url("m") + "history/shopping", orders.getStringExtra(WebViewActivity.EXTRA_URL))

        tabs.tap("Theme")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 2, 2) }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, DarkThemeUtil.darkThemeMode)
    }

    @Test
    fun aGuestIsOfferedTheSignInAlsoForTheOrders() {
        val tabs = accountTab("")
        tabs.tap("Sign in")
        assertEquals(LoginActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
        // a guest has no orders page to show
        tabs.tap("My orders")
        waitUntil { shadowOf(tabs).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
        // nor by the orders link, which opens no web page of the link for a guest
        DeepLinkHandler.open(tabs, "emag://orders")
        waitUntil { shadowOf(tabs).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
