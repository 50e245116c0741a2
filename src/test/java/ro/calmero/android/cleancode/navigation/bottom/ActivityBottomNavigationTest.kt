package ro.calmero.android.cleancode.navigation.bottom

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R
import ro.calmero.android.cleancode.account.presentation.view.FragmentAccount
import ro.calmero.android.cleancode.cart_new.FragmentCartRegularNew
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.waitUntil

/**
 * The bottom navigation's bar: a tapped item opens its tab, and the item of the tab on screen is the checked one, also
 * after Back and when another screen opens a tab.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityBottomNavigationTest {

    @Test
    fun theBarOpensATappedTabAndChecksTheTabOnScreen() {
        val controller = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup()
        val bar = controller.get().requireViewById<BottomNavigationView>(R.id.bottomNavigation)
        fun shown() = controller.get().supportFragmentManager.findFragmentById(R.id.bottomNavigationContent)
        waitUntil { shown() is FragmentHome && bar.selectedItemId == R.id.bottomNavigationHome }
        assertEquals(listOf("Home", "Search", "Favourites", "Cart", "Account"), bar.menu.children.map { it.title.toString() }.toList())

        bar.requireViewById<View>(R.id.bottomNavigationCart).performClick()
        waitUntil { shown() is FragmentCartRegularNew && bar.selectedItemId == R.id.bottomNavigationCart }
        controller.get().onBackPressedDispatcher.onBackPressed()
        waitUntil { shown() is FragmentHome && bar.selectedItemId == R.id.bottomNavigationHome }

        // a screen that opens a tab through the start intent, as login opens the account
        controller.newIntent(ActivityBottomNavigation.getStartIntent(RuntimeEnvironment.getApplication(), BottomDestination.Account, Bundle(), false))
        waitUntil { shown() is FragmentAccount && bar.selectedItemId == R.id.bottomNavigationAccount }
        // closed, so that the rows the home still loads do not land in the next test's set-up
        controller.pause().stop().destroy()
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
