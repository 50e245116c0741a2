/*
 * Checks what the product page opens or blocks instead of a plain add to cart, each against a test
 * shop server that all tests in the class share. Most tests open a page with open, which waits
 * until a bound row shows the product's name. They then click or tap, and follow the activities
 * Robolectric records as started, the dialogs in the details fragment's child fragment manager, or
 * the server's cart and question data. The tap helper sends real touch events through the window,
 * so overlays such as the adults-only mask can intercept them. PictureHost stands in for the image
 * host so that Glide loads need no network. Tests that store a token or change Glide or remote
 * config undo it in finally.
 */
package ro.calmero.android.cleancode.product

import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemQuestions
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.AdapterProductDetailsContent
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Bitmap
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import org.junit.Assert.assertTrue
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.testutil.remoteConfig
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ActivityThankYouPage
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageArgs
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionNewDialog
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ActivityReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails
import ro.calmero.android.testutil.openListing
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.testutil.pnks
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.search.visual_search.domain.model.VisualSearchArgs
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ArgsReserveInShowroom
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.dialogs.PermissionDialog
import ro.calmero.android.holders.Availability
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.waitOffLooper
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** What the product page opens instead of the cart: the showroom reservation, the Genius-only dialog, the family picker (the colour picked goes to the cart), the questions, the visual search of its picture, the notifications prompt after a favourite; and its adults-only mask over the page and its add to cart. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsScreensTest {

    /**
     * Only the product data source is dropped before every test; the favourites test drops its own
     * set too.
     */
    @Before
    fun onThisServer() = dropLegacyInstances(ProductRemoteDataSource::class.java)

    @Test
    fun aShowroomOnlyProductIsReservedInTheShowroomChosen() {
        val page = open("TV1", "Televizor Vega 55 4K")
        page.requireViewById<View>(R.id.btnAddToCart).performClick()
        // Builds the reservation screen from the intent the page started, so it receives exactly
        // the arguments the page passed.
        val screen = Robolectric.buildActivity(ActivityReserveInShowroom::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rvShowrooms)
        // Measuring and laying out the list makes it bind rows, without which getChildAt(0) would
        // be null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals("Showroom Pipera", list.getChildAt(0).requireViewById<TextView>(R.id.tv_location_name).text.toString())
        list.getChildAt(0).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val thanks = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityThankYouPage::class.java.name, thanks.component?.className)
        // the server's reservation number
        val info = ThankYouPageArgs.fromBundle(thanks.extras).showroomDeliveryInfo!!
        // The order id must be R followed by digits, for example R1024, and the pickup point must
        // be the showroom that was tapped.
        assertEquals(true, info.orderId.matches(Regex("R\\d+")) && info.pickUpPoint.name == "Showroom Pipera")
        // a reservation has no payment that could fail: the page does not call it unpaid
        assertEquals(true, ThankYouPageArgs.fromBundle(thanks.extras).isPaymentSuccessful)
    }

    @Test
    fun theShowroomsOfTheShowroomAvailabilityAreListedAndAShowroomWithNoKeyIsRefused() {
        // the product page's offers name their showrooms under showroom_availability
        val showrooms = listOf(PickupPoint(name = "Showroom Nord"), PickupPoint(name = "Showroom Pipera", commonKey = "showroom-103"))
        val offer = Offer(id = 301, availability = Availability(code = "showroom_only"),
            showroomAvailability = Availability(code = "showroom_only", showrooms = showrooms))
        // A bare activity serves only as the context for building the start intent.
        val intent = ActivityReserveInShowroom.getStartIntent(Robolectric.setupActivity(Activity::class.java),
            ArgsReserveInShowroom(Product(partNumberKey = "TV1", offer = offer)))
        val screen = Robolectric.buildActivity(ActivityReserveInShowroom::class.java, intent).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rvShowrooms)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.childCount)
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        // Both clicks have run before this wait, so the one started activity shows which click led
        // anywhere.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // the first, refused, opens nothing: the thank you page is the second one's
        assertEquals("Showroom Pipera", ThankYouPageArgs.fromBundle(shadowOf(screen).nextStartedActivity.extras).showroomDeliveryInfo!!.pickUpPoint.name)
    }

    @Test
    fun aGeniusOnlyProductShowsTheGeniusOfferToAGuest() {
        // No token is stored here, so the page is seen as a guest's.
        val page = open("LAPTOP2", "Laptop Orion Book 14")
        page.requireViewById<View>(R.id.btnAddToCart).performClick()
        waitUntil { fragment(page).childFragmentManager.findFragmentByTag(GeniusExclusiveDialog.TAG) != null }
    }

    @Test
    fun aFamilyWithItsColourToChooseOpensThePickerAndTheColourPickedGoesToTheCart() {
        val page = open("HEADSET1", "Casti Orion Buds")
        page.requireViewById<View>(R.id.btnAddToCart).performClick()
        // beside the page's question for the device's location
        val picker = { fragment(page).childFragmentManager.fragments.singleOrNull { it is DialogFragment && it !is PermissionDialog } }
        waitUntil { picker() != null }
        val dialog = (picker() as DialogFragment).dialog as AlertDialog
        assertEquals("Negru", dialog.listView.adapter.getItem(0))
        // Picks the first row, Negru, as a user's tap on it would.
        dialog.listView.performItemClick(null, 0, 0)
        // A null token reads the guest's cart.
        waitUntil { server.call("GET", "cart", null).contains("\"HEADSET1\"") }
    }

    @Test
    fun anAdultsOnlyProductIsMaskedUntilTheConsentIsGiven() {
        val page = open("CHARGER1", "Incarcator Nova 30W")
        waitUntil { page.findViewById<View>(R.id.viewConsentAdult) != null }
        // a tap on ADD TO CART lands on the mask
        tap(page, page.requireViewById(R.id.btnAddToCart))
        // Gives the cart up to 2000 to show the product. The assert below must find it still
        // absent.
        waitOffLooper(2000) { server.call("GET", "cart", null).contains("\"CHARGER1\"") }
        assertEquals(false, server.call("GET", "cart", null).contains("\"CHARGER1\""))
        page.requireViewById<View>(R.id.tvShowConsent).performClick()
        // After consent the mask is removed from the view tree, not just hidden.
        assertEquals(null, page.findViewById<View>(R.id.viewConsentAdult))
        assertEquals(true, provideAdultConsentManagerImpl().hasAdultConsent())
        tap(page, page.requireViewById(R.id.btnAddToCart))
        waitUntil { server.call("GET", "cart", null).contains("\"CHARGER1\"") }
    }

    @Test
    fun theMaskCoversAddToCartOnThePageTheSearchOpensInTheBottomNavigation() {
        // Searches the listing for incarcator and waits until CHARGER1 is its only product.
        val list = openListing(ProductListingArgs(query = "incarcator")).requireViewById<RecyclerView>(R.id.rvListingProducts)
        waitUntil { pnks(list) == listOf("CHARGER1") }
        // the search's product, offer and all, as its card opens it: masked before the screen is shown
        val product = (list.adapter as LiveAdapter<*>).currentList.filterIsInstance<ProductListingModel>().single().original
        // Opens the details inside the bottom navigation screen, with ProductArgs built as the
        // card builds them.
        val page = Robolectric.buildActivity(ActivityBottomNavigation::class.java, ActivityBottomNavigation.getStartIntent(RuntimeEnvironment.getApplication(),
            BottomDestination.ProductDetails, ProductArgs.create(product, destinationType = ProductDetailsDestinationType.BottomNavigation).toBundle(), false)).setup().get()
        waitUntil { page.findViewById<View>(R.id.viewConsentAdult) != null }
        // Comparing with a snapshot, rather than checking for CHARGER1, keeps the check valid
        // whatever earlier tests left in the cart.
        val cart = server.call("GET", "cart", null)
        tap(page, page.requireViewById(R.id.btnAddToCart))
        waitOffLooper(2000) { server.call("GET", "cart", null) != cart }
        assertEquals(cart, server.call("GET", "cart", null))
    }

    /** A finger's tap on the middle of the view, through the screen's window to whatever lies on top there. */
    private fun tap(page: Activity, view: View) {
        // Takes the window coordinates of the view's centre. For example, a 200 by 100 px view at
        // (40, 1200) is tapped at (140, 1250).
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // DOWN then UP at the same point forms a tap. Both events get the same 0 times, and the
        // metaState is 0.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        // Idling the main looper runs whatever the UP event posted, such as the view's click,
        // before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theQuestionsScreenListsTheQuestionsAndALikeVotesTheAnswer() {
        // A token no earlier test used, so the vote found on the server afterwards can only be
        // this test's.
        val token = "token-" + System.nanoTime()
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
        try {
            val page = open("PHONE1", "Telefon Nova X 128GB")
            // the page's questions row opens them all
            val rows = page.requireViewById<RecyclerView>(R.id.rvProductDetails)
            val items = rows.adapter as AdapterProductDetailsContent
            waitUntil { items.items.any { it is ProductDetailsItemQuestions } }
            // Scrolls to the questions row and lays out again on each poll, because the button
            // exists only once that row is bound.
            rows.scrollToPosition(items.items.indexOfFirst { it is ProductDetailsItemQuestions })
            waitUntil { rows.layout(0, 0, 1080, 5000); rows.findViewById<View>(R.id.btnSeeAllQuestions) != null }
            rows.requireViewById<View>(R.id.btnSeeAllQuestions).performClick()
            waitUntil { page.findViewById<View>(R.id.rvQuestions) != null }
            val list = page.requireViewById<RecyclerView>(R.id.rvQuestions)
            // The questions screen loads its list asynchronously; it holds two questions once the
            // load is done.
            waitUntil { list.adapter!!.itemCount == 2 }
            list.measure(0, 0)
            list.layout(0, 0, 1080, 3000)
            list.getChildAt(0).requireViewById<View>(R.id.ibLike).performClick()
            // Reads the raw question JSON straight from the server as this user, so the voted flag
            // reflects this user's vote.
            val questions = { (URL(server.url("sapi") + "product/PHONE1/questions").openConnection() as HttpURLConnection)
                .apply { setRequestProperty("X-Tokens", token) }.inputStream.reader().readText() }
            // the first question's first answer has the user's vote
            waitUntil { questions().contains("\"id\":41,\"content\":\"Yes, two nano SIMs\",\"content_no_tags\":\"Yes, two nano SIMs\",\"votes\":1,\"voted\":true") }
        } finally {
            TokenStoreImpl.getSapiTokenInstance().store(null, "")
        }
    }

    @Test
    fun theProductsPictureIsCroppedAndItsMatchesListed() {
        remoteConfig(mapOf("is_visual_search_enabled" to true, "is_visual_search_camera_pd_enabled" to true))
        // Prepended loaders are tried first, so every GlideUrl load is answered by PictureHost
        // instead of the network.
        Glide.get(RuntimeEnvironment.getApplication()).registry.prepend(GlideUrl::class.java, InputStream::class.java, PictureHost())
        try {
            val page = open("PHONE1", "Telefon Nova X 128GB")
            val menu = page.requireViewById<Toolbar>(R.id.toolbarProductDetails).menu
            assertTrue(menu.findItem(R.id.menuPdVisualSearch).isVisible)
            // Runs the same action as tapping the toolbar's visual search item.
            menu.performIdentifierAction(R.id.menuPdVisualSearch, 0)
            // the presenter downloads the product's picture and saves it where the crop screen may read it
            waitUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
            val crop = shadowOf(page).nextStartedActivityForResult
            val picture = VisualSearchArgs.fromBundle(crop.intent.extras).photoUri!!
            assertEquals("ro.calmero.android.fileprovider", picture.authority)
            // The picture's file name in the app's external pictures folder must hold data, which
            // shows the downloaded picture was written there.
            assertTrue(File(page.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.lastPathSegment!!).length() > 0)
            val cropped = Uri.parse("file:///data/pictures/cropped.jpg")
            // Delivers the crop screen's result to the page as if the user had cropped. The page
            // must then open the listing with that cropped picture.
            shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtras(VisualSearchArgs(cropped).toBundle()))
            val listing = shadowOf(page).nextStartedActivity
            assertEquals(ActivityBottomNavigation::class.java.name, listing.component?.className)
            assertEquals(cropped, ProductListingArgs.fromBundle(listing.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS)).visualSearchImageUri)
        } finally {
            // tearDown drops the Glide singleton with its changed registry, so later tests get a
            // fresh one without PictureHost.
            Glide.tearDown()
            remoteConfig(getRemoteConfigDefaultValues())
        }
    }

    /** The shop's image host: every picture is the same small PNG. */
    private class PictureHost : ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream>, DataFetcher<InputStream> {
        /**
         * One 4 by 4 PNG is encoded per instance. PNG is lossless, so the quality of 100 has no
         * effect.
         */
        private val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        /**
         * The same object acts as the factory, the loader and the fetcher, so build just returns
         * itself.
         */
        override fun build(factory: MultiModelLoaderFactory) = this
        override fun teardown() = Unit
        /**
         * The cache key is the URL itself, so different picture URLs are cached apart even though
         * their bytes are the same.
         */
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) = ModelLoader.LoadData(ObjectKey(model), this)
        override fun handles(model: GlideUrl) = true
        /**
         * Each load gets a new stream over the same bytes, so every load reads the picture from
         * the start.
         */
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) = callback.onDataReady(png.inputStream())
        override fun cleanup() = Unit
        override fun cancel() = Unit
        override fun getDataClass() = InputStream::class.java
        override fun getDataSource() = DataSource.REMOTE
    }

    @Test
    fun aFavouriteWithTheSystemsNotificationsOffAsksToTurnThemOn() {
        // These user and favourites instances are dropped so the favourite is stored for this
        // test's new token.
        dropLegacyInstances(UserRepository::class.java, FavoritesRepository::class.java, FavoritesLocalDataSource::class.java,
            FavoritesRemoteDataSource::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-" + System.nanoTime(), "")
        try {
            val app = RuntimeEnvironment.getApplication()
            // Turns off the app's notifications in Robolectric's NotificationManager, which is the
            // condition for the page to prompt.
            shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
            val page = open("PHONE2", "Telefon Orion 5 64GB")
            page.requireViewById<CheckBox>(R.id.cbFavorite).performClick()
            waitUntil { fragment(page).childFragmentManager.findFragmentByTag(NotificationPermissionNewDialog.TAG) != null }
            val dialog = (fragment(page).childFragmentManager.findFragmentByTag(NotificationPermissionNewDialog.TAG) as DialogFragment).dialog as AlertDialog
            // The positive button must lead to the system's notification settings for the app.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitUntil { shadowOf(page).peekNextStartedActivity() != null }
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(page).nextStartedActivity.action)
        } finally {
            TokenStoreImpl.getSapiTokenInstance().store(null, "")
        }
    }

    /**
     * Opens a product page and waits until the product has loaded, returning the activity.
     */
    private fun open(pnk: String, name: String): ActivityProductDetails {
        val page = openProductPage(pnk)
        val list = page.requireViewById<RecyclerView>(R.id.rvProductDetails)
        waitUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 5000)
            (0 until list.childCount).any { texts(list.getChildAt(it)).any { text -> text.endsWith(name) } }
        }
        return page
    }

    /**
     * Throws a ClassCastException if the container holds any fragment other than the product
     * details fragment.
     */
    private fun fragment(page: ActivityProductDetails) =
        page.supportFragmentManager.findFragmentById(R.id.flContainer) as FragmentProductDetails


    /**
     * One server for the whole class; the tests' carts and votes all go to it.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
