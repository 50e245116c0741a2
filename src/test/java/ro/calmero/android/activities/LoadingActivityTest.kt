/*
 * Each route builds LoadingActivity with one incoming intent and takes the next activity started
 * from the application's shadow, so the assertions check where the router sends a link or a
 * search. The last test asks the package manager which activity resolves a browsable link.
 */
package ro.calmero.android.activities

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination

/** The router the app's links and searches arrive at, as the manifest starts it. */
@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {

    /**
     * setup runs the lifecycle through resume; nextStartedActivity removes the intent it returns,
     * so each route reads only its own start.
     */
    private fun route(intent: Intent): Intent {
        Robolectric.buildActivity(LoadingActivity::class.java, intent).setup()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun aShopLinkAndASearchOpenTheirScreensInTheBottomNavigation() {
        val product = route(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/telefon/pd/DX12/")))
        assertEquals(ActivityBottomNavigation::class.java.name, product.component?.className)
        assertEquals(BottomDestination.ProductDetails.name, product.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))

        val search = route(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "laptop"))
        assertEquals(BottomDestination.Search.name, search.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))

        // A login link leaves the bottom navigation and goes to LoginActivity.
        val login = route(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/user/login")))
        assertEquals(LoginActivity::class.java.name, login.component?.className)
    }

    @Test
    fun aLinkInTheAppsOwnSchemeTappedOutsideTheAppReachesTheRouter() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("emag://product/LAPTOP2")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Flags 0 match against the manifest's intent filters, and a filter must list every
        // category of the intent, here BROWSABLE.
        val found = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)
        assertEquals(LoadingActivity::class.java.name, found?.activityInfo?.name)
    }
}
