/*
 * A Robolectric test of the bundle listing for an offer with two packs that share content. Both
 * lists are measured and laid out by hand so their view holders exist. The test taps a pack's
 * second product, checks that product details open, then adds the first pack to the cart and reads
 * the cart from the server with the app's own tokens.
 */
package ro.calmero.android.cleancode.product.presentation.details.bundle

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import ro.calmero.android.cleancode.network.NetworkBaseInjection
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.holders.Name
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Price
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.bundles.BundleFirst
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The bundle listing shows each pack of the offer with its seller; a pack's product opens its details, and its add to cart puts the pack in the server's cart. */
@RunWith(RobolectricTestRunner::class)
class BundleListingActivityTest {

    @Before
    fun onThisServer() = dropLegacyInstances()

    @Test
    fun thePacksAreListedAndAddedToTheCart() {
        // packageConfig is the id the server's cart must show once the pack is added.
        val pack = BundleFirst(id = "b1", items = listOf(product("PHONE1"), product("LAPTOP1")),
            price = Price().apply { current = 5500.0 }, packageConfig = "pack-b1")
        // A second pack that differs only by id makes the outer list count two rows.
        val offer = Offer(id = 101, vendor = Vendor(name = Name(display = "Shop Direct")), bundles = listOf(pack, pack.copy(id = "b2")))
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(BundleListingActivity::class.java,
            BundleListingActivity.getStartIntent(app, product("PHONE1").apply { this.offer = offer })).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rvBundleListing)
        // Without a layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's seller line is built from the vendor's display name.
        assertEquals("Sold by Shop Direct", row.requireViewById<TextView>(R.id.tvBundleSoldBy).text.toString())

        val products = row.requireViewById<RecyclerView>(R.id.rvBundleProducts)
        // The nested list needs its own layout pass before its rows exist.
        products.measure(0, 0)
        products.layout(0, 0, 1000, 300)
        assertEquals(2, products.adapter!!.itemCount)
        // Position 1 is LAPTOP1; the start is only recorded, and nextStartedActivity takes it off
        // the queue.
        products.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityProductDetails::class.java.name, opened.component!!.className)

        row.requireViewById<TextView>(R.id.btnBundleAddToCart).performClick()
        val success = app.getString(R.string.product_add_success)
        // The success toast marks the add request as answered before the cart is read.
        waitUntil { ShadowToast.getTextOfLatestToast() == success }
        // The tokens the app's network layer holds, so this reads the same cart the app wrote to.
        val cart = server.call("GET", "cart", NetworkBaseInjection.provideTokensInputProvider().tokens)
        // On failure the message is the whole cart body.
        assertTrue(cart, cart.contains("\"package_id\":\"pack-b1\""))
    }

    private fun product(pnk: String) = Product(partNumberKey = pnk)

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
