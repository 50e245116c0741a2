/*
 * Opens the History tab of ActivityBottomNavigation under Robolectric against a ShopServer shared
 * by the class. Before each test, the legacy instances are dropped and both tokens are cleared, so
 * the calls go out as a guest. `showAfterViewing` posts views to the server, builds the activity,
 * waits for the list rows and returns them laid out. The tests then check the row order and that a
 * tap opens the product page, and that a row's add-to-cart button ends in the added-to-cart toast.
 */
package ro.calmero.android.cleancode.history

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.history.presentation.ui.FragmentHistory
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The History tab as the bottom navigation opens it, with the products viewed on the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
class FragmentHistoryTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // the calls go out as a guest, as the views this test posts
    @Before
    fun dropOldServiceAndSession() {
        dropLegacyInstances()
        TokenStoreImpl.getSapiTokenInstance().store(null, "")
        TokenStoreImpl.getJwtTokenInstance().store(null, "")
    }

    /** Views the products (the last one first in the history) and opens the History tab once their rows show. */
    private fun showAfterViewing(vararg pnks: String): List<View> {
        // Views are posted in argument order, and the last one posted comes first in the history.
        for (pnk in pnks) {
            // A null token posts as a guest, the same session the screen uses.
            server.call("POST", "account/history", null, """{"pnk":"$pnk"}""")
        }
        val activity = Robolectric.buildActivity(ActivityBottomNavigation::class.java,
            ActivityBottomNavigation.getStartIntent(app, BottomDestination.History, Bundle(), false)).setup().get()
        // Runs the main looper's pending tasks so the fragment transaction completes before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The tab fragment sits in bottomNavigationContent; the cast fails if another fragment is
        // there.
        val list = (activity.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentHistory)
            .requireView().requireViewById<RecyclerView>(R.id.rvHistoryProducts)
        // Each call measures and lays the list out at 1000x3000, so newly loaded rows get
        // attached.
        fun rows() = list.run { measure(0, 0); layout(0, 0, 1000, 3000); children.toList() }
        waitUntil { rows().isNotEmpty() }
        // Calls rows() again after the wait to return the laid-out rows.
        return rows()
    }

    @Test
    fun theHistoryTabListsTheViewedProductsLatestFirstAndATapOpensTheProductPage() {
        // PHONE1 was viewed last, so it comes first: rows[0] is PHONE1 and rows[1] is PHONE2.
        val rows = showAfterViewing("PHONE2", "PHONE1")
        assertEquals(listOf("Telefon Nova X 128GB", "Telefon Orion 5 64GB"),
            rows.map { it.requireViewById<TextView>(R.id.tv_listing_product_name).text.toString() })

        rows[1].performClick()
        // generateSequence ends when no started intent is left, so first throws if no intent opens
        // ProductDetails. Other started activities are skipped.
        @Suppress("DEPRECATION")
        val opened = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION) == BottomDestination.ProductDetails.name }
        // rows[1] is PHONE2, so its product page must carry PHONE2.
        assertEquals("PHONE2", ProductArgs.fromBundle(opened.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS)).product.partNumberKey)
    }

    @Test
    fun aRowsAddToCartPutsTheProductInTheCart() {
        showAfterViewing("PHONE1").first().requireViewById<View>(R.id.avListingProductAddToCart).performClick()
        // Waits for any toast, then checks that it is the added-to-cart text.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.home_product_added_to_cart), ShadowToast.getTextOfLatestToast())
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
