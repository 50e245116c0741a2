/*
 * Opens the resealed-offers screen for a product fetched from the test shop server. It checks the
 * toolbar, the row count and the second row's texts, then clicks the row and its add-to-cart
 * button. Each test signs in under a token made unique by the clock, and the token is cleared
 * afterwards. The server is a class rule, so it is started once for every test of the class. The
 * legacy instances are dropped before each test.
 */
package ro.calmero.android.cleancode.product.presentation.details._resealed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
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
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.view.ActivityProductsResealed
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The resealed offers of a product from the shop are listed with their state and prices; a row opens the product, its button adds that offer to the cart. */
@RunWith(RobolectricTestRunner::class)
class ActivityProductsResealedTest {

    /**
     * System.nanoTime makes this token differ between runs. The cart read at the end is fetched
     * under it.
     */
    private val token = "token-" + System.nanoTime()

    @Before
    fun onThisServer() {
        dropLegacyInstances()
        // Storing a token is what signs in, so the add-to-cart below is made as this user.
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
    }

    /**
     * Storing null signs out, so the next test starts as a guest.
     */
    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun theProductsResealedOffersAreListedAndAddedToTheCart() {
        // The product is fetched synchronously through the same API service the app uses.
        // blockingGet waits on the Single, so the screen gets exactly the payload the server
        // sends.
        val product = Injection.provideApiService().getProductDetails("PHONE1", null, null, null).blockingGet().body()!!.data!!
        val app = RuntimeEnvironment.getApplication()
        // The intent carries the fetched product and the origin "product_page". The remaining
        // argument is left null.
        val screen = Robolectric.buildActivity(ActivityProductsResealed::class.java,
            ActivityProductsResealed.getStartIntent(app, product, null, "product_page")).setup().get()
        assertEquals("Resealed offers", screen.requireViewById<Toolbar>(R.id.toolbar).title)
        val list = screen.requireViewById<RecyclerView>(R.id.rvProductsResealed)
        // A tall layout lets both rows bind, so a view holder exists at position 1.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        fun text(id: Int) = row.requireViewById<TextView>(id).text.toString()
        assertEquals("Resealed: light marks on the case", text(R.id.tvResealedProductDescription))
        // The current price of the offer at position 1, shown with the currency suffix.
        assertEquals("1599.99 Lei", text(R.id.tvResealedProductPriceCurrent))
        assertEquals("1999.99 Lei", text(R.id.tvResealedProductPriceInitial))
        assertEquals(View.GONE, row.requireViewById<View>(R.id.tvResealedDiscount).visibility)

        row.performClick()
        // Clicking the row itself starts the product details screen. nextStartedActivity takes
        // that intent from the shadow's queue.
        assertEquals(ActivityProductDetails::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // The button inside the row adds this offer. The request finishes asynchronously, so the
        // test polls until the success toast shows.
        row.requireViewById<View>(R.id.avResealedProductAddToCart).performClick()
        val success = app.getString(R.string.product_add_success)
        waitUntil { ShadowToast.getTextOfLatestToast() == success }
        // that resealed offer, at its price
        assertEquals(true, server.call("GET", "cart", token).contains("\"subtotal\":1599.99"))
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
