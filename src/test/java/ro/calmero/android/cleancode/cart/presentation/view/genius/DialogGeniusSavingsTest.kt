/*
 * Opens a product page for a signed-in account and finds the savings dialog fragment by searching
 * the whole fragment tree, since it may be nested inside another fragment. The test checks the
 * dialog's headline and list texts, then checks that its button starts the web view activity with
 * the offer URL and that the dialog then goes away. signIn drops the cached product remote data
 * source before storing the token, and signOut clears the token.
 */
package ro.calmero.android.cleancode.cart.presentation.view.genius

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The product page of a signed-in customer who is no Genius member shows what Genius would give; its button opens the offer. */
@RunWith(RobolectricTestRunner::class)
class DialogGeniusSavingsTest {

    @Before
    fun signIn() {
        // Drops the cached data source so the product page's requests go to this class's server.
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
    }

    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun theProductPageShowsTheGeniusSavingsAndItsButtonOpensTheOffer() {
        val page = openProductPage("PHONE2")
        waitUntil { dialog(page.supportFragmentManager) != null }
        val view = dialog(page.supportFragmentManager)!!.requireView()
        assertEquals("Ana Popescu, with Genius you would pay less", view.requireViewById<TextView>(R.id.tvHeadLine).text.toString())
        val body = view.requireViewById<RecyclerView>(R.id.rvGeniusSavingsDisplayTexts)
        // Measuring and laying out by hand makes the RecyclerView create its children, so texts()
        // has views to read.
        body.measure(0, 0)
        body.layout(0, 0, 1000, 1000)
        assertEquals(listOf("Free delivery on Genius products", "Exclusive prices", "Faster delivery"), texts(body))

        view.requireViewById<View>(R.id.btnShowGeniusOffer).performClick()
        // Pulls the recorded intents one at a time, skipping any started earlier, until one
        // targets WebViewActivity. If the queue runs out, nextStartedActivity gives null, which
        // ends the sequence, and first then throws.
        val started = generateSequence { shadowOf(page).nextStartedActivity }.first { it.component?.className == WebViewActivity::class.java.name }
        // The URL extra must match exactly, query included.
        assertEquals("https://www.shop.example/genius?ref=savings_modal_genius", started.getStringExtra(WebViewActivity.EXTRA_URL))
        // The dialog removes itself after the click, so the search comes back empty.
        waitUntil { dialog(page.supportFragmentManager) == null }
    }

    /**
     * Depth-first search: a fragment is returned if it is the dialog, otherwise its child
     * fragments are searched; the result is null when nothing matches.
     */
    private fun dialog(manager: FragmentManager): DialogGeniusSavings? = manager.fragments.firstNotNullOfOrNull { fragment: Fragment ->
        fragment as? DialogGeniusSavings ?: dialog(fragment.childFragmentManager)
    }


    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
