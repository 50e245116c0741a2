/*
 * Covers the product page of one catalogue product: its name and price, the delivery block after
 * the location permission is refused, add to cart with its analytics, favourites, the reviews
 * button, the page recommended after add to cart, and loading again after a failed first load.
 * Before each test, the legacy instances and the cart repository are dropped and a token unique to
 * the instance is stored; the token is cleared after each test. Server state is read back with
 * that token through read(), and analytics through the FA log lines ShadowLog captured.
 */
package ro.calmero.android.cleancode.product

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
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
import org.robolectric.shadows.ShadowLog
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.AddReviewActivity
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.FragmentATCRec
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitOffLooper
import ro.calmero.android.testutil.waitUntil

/** The product page of a catalogue product: its name and price from the stand-in server, its add to cart (the recommendations after its animation) and favourite. */
@RunWith(RobolectricTestRunner::class)
class FragmentProductDetailsTest {

    /**
     * nanoTime makes the token differ per test instance, so cart and favourites written by one
     * test do not show in another's reads.
     */
    private val token = "token-" + System.nanoTime()

    @Before
    fun signIn() {
        // the legacy stack keeps the first instances it builds, on an older server
        dropLegacyInstances(ProductRemoteDataSource::class.java, UserRepository::class.java, FavoritesRepository::class.java,
            FavoritesLocalDataSource::class.java, FavoritesRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, ProductReviewRemoteDataSource::class.java)
        // The cart repository is dropped through its own destroyInstance rather than the generic
        // helper.
        CartRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
    }

    // the token store is kept across tests: leave the guest as the next test finds it
    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun thePageShowsTheProductAndAddsItToTheCartAndTheFavourites() {
        val activity = openProductPage("PHONE1")
        val list = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // endsWith allows for text placed before the name in the same string.
        waitUntil { texts(list).any { it.endsWith("Telefon Nova X 128GB") } }
        assertEquals(true, "1999.99 Lei" in texts(list))
        // no saved locality: the page tells why it wants the device's location, then asks; refused, the server places this machine
        val page = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.flContainer)!!
        // The permission fragment is shown with a delay, so the test waits until it has a view
        // before tapping its button.
        waitUntil { page.childFragmentManager.findFragmentByTag("locationPermission")?.view != null }
        page.childFragmentManager.findFragmentByTag("locationPermission")!!.requireView().requireViewById<Button>(R.id.btnActivateLocation).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(true, Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        // Robolectric shows no permission dialog, so the denial is passed back to the activity by
        // hand.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitUntil { "Courier delivery" in texts(list) }
        // courier[0] is the label itself; the next two texts are the delivery detail and the city.
        // The indexing throws if fewer than three texts follow the label.
        val courier = texts(list).dropWhile { it != "Courier delivery" }
        assertEquals(true, courier[1].isNotBlank() && courier[2] == "Bucuresti")

        activity.requireViewById<Button>(R.id.btnAddToCart).performClick()
        // Reads the cart from the server with this test's token, not from the app.
        waitUntil { read("cart").contains("\"PHONE1\"") }
        // the page reports the add to cart and the favourite to the analytics
        waitUntil { analytics("add_to_cart").any { "item_id=PHONE1" in it } }

        // the name row's heart adds it to the favourites
        list.requireViewById<CheckBox>(R.id.cbFavorite).performClick()
        // Same check against the server's favourites for this token.
        waitUntil { read("favorites/products").contains("\"PHONE1\"") }
        // The wishlist event must also name the product details screen.
        waitUntil { analytics("add_to_wishlist").any { "item_id=PHONE1" in it && "product_details" in it } }
    }

    @Test
    fun theAddToCartsAnimationEndsOnTheRecommendationsForTheProductAdded() {
        // Enables the recommendations on the product page; the finally block restores the defaults
        // so later tests see them.
        remoteConfig(mapOf("add_to_cart_recommendations_widget_areas" to "[\"product_details\"]"))
        try {
            val activity = openProductPage("PHONE1")
            waitUntil { texts(activity.requireViewById<RecyclerView>(R.id.rvProductDetails)).any { it.endsWith("Telefon Nova X 128GB") } }
            activity.requireViewById<Button>(R.id.btnAddToCart).performClick()
            // the cart's answer reaches the page before the button's animation (which runs with the screen's looper) ends
            waitOffLooper(10_000) { read("cart").contains("\"PHONE1\"") }
            // A real-time pause before the looper's clock is advanced.
            Thread.sleep(500)
            // The animation gets one simulated second to run to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The container's fragment is replaced by the recommendations page once the animation
            // ends.
            waitUntil { (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.flContainer) is FragmentATCRec }
        } finally {
            remoteConfig(getRemoteConfigDefaultValues())
        }
    }

    @Test
    fun theReviewsCardOpensTheReviewFormForThePagesProduct() {
        // signed in to an account (a guest gets the sign-in first)
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        val activity = openProductPage("PHONE1")
        val list = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // Depth-first search for the first view with the given id that is shown. It returns null
        // when none is found, so the wait below keeps polling.
        fun shown(view: View, id: Int): View? = if (view.id == id && view.isShown) view
            else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { shown(it, id) }
        waitUntil { texts(list).isNotEmpty() && shown(list, R.id.btnAddReview) != null }
        shown(list, R.id.btnAddReview)!!.performClick()
        // Taken straight from the activity's shadow, because the review form is a separate
        // activity.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AddReviewActivity::class.java.name, opened.component?.className)
        assertEquals("PHONE1", (opened.getSerializableExtra(AddReviewActivity.EXTRA_PRODUCT) as Product).partNumberKey)
    }

    @Test
    fun aProductThatCouldNotLoadIsShownUnavailableWithNoSpinnerLeftAndLoadsOnReturn() {
        // the shop is out of reach while the page opens
        val page = server.offline {
            Robolectric.buildActivity(ActivityProductDetails::class.java, ActivityProductDetails.getStartIntent(RuntimeEnvironment.getApplication(),
                ProductArgs.create(Product(partNumberKey = "PHONE1"), destinationType = ProductDetailsDestinationType.Standalone))).setup()
                .also { page -> waitUntil { page.get().requireViewById<View>(R.id.tvProductUnavailable).visibility == View.VISIBLE } }
        }
        val activity = page.get()
        // The spinner is gone even though the load failed.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.pbLoading).visibility)

        // back on the page with the shop in reach: the product, its button and no notice
        page.pause().stop().start().resume()
        // Restarting the activity is what triggers the new load.
        waitUntil { texts(activity.requireViewById(R.id.rvProductDetails)).any { it.endsWith("Telefon Nova X 128GB") } }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.btnAddToCart).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.tvProductUnavailable).visibility)
    }

    /** The texts of the rows laid out. */
    private fun texts(list: RecyclerView): List<String> {
        // Measures and lays out in a 1080×5000 box, so only rows that fit in that height are read.
        // Each child is passed to the imported texts(View), because this member takes only a
        // RecyclerView.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }


    /**
     * Keeps FA log lines for the named event. The trailing comma stops a name that only begins
     * with the event's name from matching.
     */
    private fun analytics(event: String) = ShadowLog.getLogsForTag("FA").map { it.msg }.filter { it.startsWith("Logging event: $event,") }

    /**
     * GET on the class server with this test's token.
     */
    private fun read(path: String): String = server.call("GET", path, token)

    /**
     * One server for the whole class, exposed to JUnit as a static class rule.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
