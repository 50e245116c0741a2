/*
 * Opens FragmentATCRec in listing mode, on its own in a FragmentActivity, for one product and
 * checks what it loads from the class's server. A product with accessories gets a tabbed pager of
 * cards that can add to the cart or open the product; a product without accessories gets the empty
 * screen. Views are found through the recursive all(id) helper, because the pager holds several
 * pages' views under one id.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class FragmentATCRecTest {

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }

    // the calls go out as a guest, as the server calls this test makes, whatever session an earlier test left
    @Before
    fun dropOldServiceAndSession() {
        dropLegacyInstances()
        // Both token stores are overwritten before each test, so any session an earlier test
        // stored is not carried over.
        TokenStoreImpl.getSapiTokenInstance().store(null, "")
        TokenStoreImpl.getJwtTokenInstance().store(null, "")
    }

    private fun open(product: Product): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment reads its product and mode from this bundle.
        val args = AtcRecArgs(ProductDomainLayer.create(product), mode = ATCRecDisplayModeConfig.FROM_LISTING).toBundle()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FragmentATCRec().apply { arguments = args })
            .commitNow()
        return activity
    }

    /** The views with the id under this one, in drawing order. */
    private fun View.all(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(id) } } ?: emptyList())

    @Test
    fun theAddedProductsAccessoriesArePagedAndOneGoesToTheCart() {
        val activity = open(Product(id = 101, partNumberKey = "PHONE1"))
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)!!
        // The accessories arrive asynchronously, so this waits until both name views exist.
        waitUntil { pager.all(R.id.tvRecommendationProductName).size == 2 }

        assertEquals("Frequently bought together", activity.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(0)!!.text)
        assertEquals(listOf("Incarcator Nova 30W", "Casti Orion Buds"), pager.all(R.id.tvRecommendationProductName).map { (it as TextView).text.toString() })

        // Adds the first accessory and then waits for the confirmation toast.
        pager.all(R.id.tvRecommendationAddToCart)[0].performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The product was added to your cart", ShadowToast.getTextOfLatestToast())
        // Reads the server's cart over HTTP to check that CHARGER1, the first accessory, is
        // actually in it.
        assertTrue(URL(server.url("mapi") + "cart").readText().contains("CHARGER1"))

        (pager.all(R.id.tvRecommendationProductName)[1].parent.parent.parent as View).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityBottomNavigation::class.java.name, opened.component!!.className)
    }

    @Test
    fun aProductWithNoAccessoriesGetsTheEmptyScreen() {
        // CHARGER1 has no accessories on this server.
        val activity = open(Product(id = 402, partNumberKey = "CHARGER1"))
        val empty = activity.findViewById<View>(R.id.layEmptyScreen)!!
        waitUntil { empty.visibility == View.VISIBLE }
        // On the empty screen the pager never gets an adapter.
        assertEquals(null, activity.findViewById<ViewPager>(R.id.viewPager)!!.adapter)
    }
}
