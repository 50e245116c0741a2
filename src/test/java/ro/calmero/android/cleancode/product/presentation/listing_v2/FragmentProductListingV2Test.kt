package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.favorites.presentation.model.DisplayableWalletBudgetItem
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.local.InAppNotificationsLocalDataSource
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ActivityReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ArgsReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.cleancode.products.filters.presentation.ActivityFilters
import ro.calmero.android.cleancode.products.filters.v2.FiltersArgs
import ro.calmero.android.cleancode.user_v2._address.data.source.UserAddressDataSource
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.FilterItem
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.listingController
import ro.calmero.android.testutil.noticed
import ro.calmero.android.testutil.openListing
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.pnks
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The listing tab for a search: the server's matching products on cards, sorted from the sort menu, narrowed by the filters screen's answer, one added to the cart; a family's product chosen in the family picker; an offer only in a showroom reserved; a card's price info in a dialog; a signed-in user's wallet budget above the products; the shop's message for a category it does not have, and the notice when the shop is out of reach; a visual search's results under the picture and their count. */
@RunWith(RobolectricTestRunner::class)
class FragmentProductListingV2Test {

    @Test
    fun aSearchListsTheMatchingProductsSortsAndFiltersThemAndAddsOneToTheCart() {
        dropLegacyInstances(ProductRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, InAppNotificationsLocalDataSource::class.java)
        val token = "token-" + System.nanoTime()
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
        val activity = openListing(ProductListingArgs(query = "telefon"))
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        // the shop's notification card comes first
        waitUntil { pnks(list) == listOf("PHONE1", "PHONE2", "PHONE3") && noticed(list) }
        assertEquals("Nova Telefon Nova X 128GB", row(list, 1).requireViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("telefon", activity.requireViewById<TextView>(R.id.tvListingTitle).text.toString())
        assertEquals(false, activity.requireViewById<View>(R.id.llVisualSearchHeader).isShown)
        // the card's menu moves a favourite to another list: a search's card has none
        assertEquals(View.GONE, row(list, 1).requireViewById<View>(R.id.ivContextualMenu).visibility)

        // the answer's sort options, cheapest first
        activity.requireViewById<TextView>(R.id.btnListingSort).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val cheapest = (0 until menu.size()).first { menu.getItem(it).title == "price asc" }
        menu.performIdentifierAction(menu.getItem(cheapest).itemId, 0)
        // each page asks for the notification card again: it is in before the next page, or it would head that one too
        waitUntil { pnks(list) == listOf("PHONE3", "PHONE2", "PHONE1") && noticed(list) }

        // the filters screen answers with the listing's params and "in stock" chosen: the phone out of stock goes
        activity.requireViewById<TextView>(R.id.btnListingFilters).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityFilters::class.java.name, started.intent.component?.className)
        val params = copy(FiltersArgs.fromBundle(started.intent.extras)!!.params)
        params.updateFilter(Filter().apply { id = "stock"; items = listOf(FilterItem().apply { id = "1"; isSelected = true }) })
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(ActivityFilters.FILTER_RESPONSE_EXTRA_KEY, params))
        waitUntil { pnks(list) == listOf("PHONE2", "PHONE1") && noticed(list) }

        // the first card's cart button (shown where the remote config turns it on) puts that phone in the user's cart
        // the list can be posted again after the page (the ads zone answers no ad): the card is looked up once it is bound
        waitUntil { row(list, 1).findViewById<View>(R.id.viewProductAddToCart) != null }
        row(list, 1).requireViewById<View>(R.id.viewProductAddToCart).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "The product was added to the cart" }
        val cart = server.call("GET", "cart", token)
        assertEquals(true, cart.contains("PHONE2"))
        // the recommendations for the phone added show in the listing's place
        waitUntil { activity.findViewById<View>(R.id.btnContinueShopping)?.isShown == true }
    }

    @Test
    fun aFamilysProductIsChosenInTheFamilyPickerForTheFavouritesAndTheCart() {
        dropLegacyInstances(ProductRemoteDataSource::class.java, FavoritesRepository::class.java, FavoritesRemoteDataSource::class.java,
            InAppNotificationsRepository::class.java, InAppNotificationsRemoteDataSource::class.java, InAppNotificationsLocalDataSource::class.java)
        val token = "token-" + System.nanoTime()
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
        val activity = openListing(ProductListingArgs(query = "casti"))
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        waitUntil { pnks(list) == listOf("HEADSET1") && noticed(list) }

        // the headphones' colour is still to be chosen: the heart opens the picker, and the colour chosen is added
        row(list, 1).requireViewById<View>(R.id.favoritesView).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Negru", picker.listView.adapter.getItem(0))
        picker.listView.performItemClick(null, 0, 0)
        waitUntil {
            server.call("GET", "favorites/products", token).contains("\"HEADSET1\"")
        }

        // so does the cart button, and the colour chosen goes to the cart
        waitUntil { row(list, 1).findViewById<View>(R.id.viewProductAddToCart) != null }
        row(list, 1).requireViewById<View>(R.id.viewProductAddToCart).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it !== picker } == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        waitUntil { server.call("GET", "cart", token).contains("HEADSET1") }
    }

    @Test
    fun aCategorysListingShowsItsSiblingsAndATapLoadsOneInPlace() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val activity = openListing(ProductListingArgs(category = SubCategory(2), navId = "2"))
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        val siblings = activity.requireViewById<RecyclerView>(R.id.customSiblingsView)
        waitUntil { pnks(list) == listOf("LAPTOP1", "LAPTOP2") && shown(siblings) == listOf("Laptopuri", "Televizoare", "Casti") }

        // the televisions load in place
        siblings.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { pnks(list) == listOf("TV1") }
    }

    @Test
    fun aSearchIsNarrowedToOneOfTheCategoriesItsResultsFallIn() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val activity = openListing(ProductListingArgs(query = "nova"))
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        val menu = activity.requireViewById<RecyclerView>(R.id.customRuptureMenu)
        waitUntil { pnks(list) == listOf("PHONE1", "PHONE3", "CHARGER1") && shown(menu).containsAll(listOf("Telefoane mobile", "Accesorii telefoane")) }

        // the cell takes no tap in the first second of the clock (its throttle)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu.children.first { "Accesorii telefoane" in texts(it) }.performClick()
        waitUntil { pnks(list) == listOf("CHARGER1") }
    }

    @Test
    fun aVisualSearchsResultsOpenWithThePictureAndHowManyProductsMatch() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1)) }
        val activity = openListing(ProductListingArgs(visualSearchImageUri = Uri.fromFile(photo)))
        val header = activity.requireViewById<View>(R.id.llVisualSearchHeader)
        // the stand-in cannot look at the picture: every product of the catalogue matches it
        waitUntil { header.isShown && pnks(activity.requireViewById(R.id.rvListingProducts)).size == 8 }
        assertEquals("8 products", activity.requireViewById<TextView>(R.id.tvVisualSearchCount).text.toString())
    }

    @Test
    fun theCartButtonOfAnOfferOnlyInAShowroomOpensItsReservation() {
        dropLegacyInstances(ProductRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, InAppNotificationsLocalDataSource::class.java)
        val activity = openListing(ProductListingArgs(query = "televizor"))
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        waitUntil { pnks(list) == listOf("TV1") && noticed(list) && row(list, 1).findViewById<View>(R.id.viewProductAddToCart) != null }

        row(list, 1).requireViewById<View>(R.id.viewProductAddToCart).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityReserveInShowroom::class.java.name, started.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("TV1", (started.getSerializableExtra(ActivityReserveInShowroom.KEY_ARGS) as ArgsReserveInShowroom).product.partNumberKey)
    }

    @Test
    fun aCardsPriceInfoIconShowsWithTheListingsSwitchAndItsTextInADialog() {
        dropLegacyInstances(ProductRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, InAppNotificationsLocalDataSource::class.java)
        // the laptop's lowest price of the last 30 days
        fun lowest(): TextView {
            val list = openListing(ProductListingArgs(query = "laptop")).requireViewById<RecyclerView>(R.id.rvListingProducts)
            waitUntil { pnks(list) == listOf("LAPTOP1", "LAPTOP2") && noticed(list) }
            return row(list, 1).requireViewById(R.id.tvSmallestPriceThirtyDays)
        }
        assertEquals(null, lowest().compoundDrawables[2])
        remoteConfig(mapOf("is_price_tooltip_listing_enabled" to true))
        try {
            // with the listings' price tooltip on, it carries the info icon
            val lowest = lowest()
            assertEquals("3949.00 Lei", lowest.text.toString())
            assertNotNull(lowest.compoundDrawables[2])
            lowest.performClick()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertEquals("The lowest price of the last 30 days before the discount",
                ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString())
        } finally {
            remoteConfig(emptyMap())
        }
    }

    @Test
    fun aSignedInUsersWalletBudgetShowsAboveTheProductsWhereTheRemoteConfigTurnsItOn() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        remoteConfig(mapOf("wallet_budget_widget_areas" to """["listing"]"""))
        try {
            // a guest has no wallet (and none kept from an earlier session); signed in on another screen and back, the card is there
            KoinContextHandler.get().get<UserAddressDataSource>().clearEmagPayInformation().subscribeOn(Schedulers.io()).blockingAwait()
            val navigation = listingController(ProductListingArgs(query = "laptop"))
            val list = navigation.get().requireViewById<RecyclerView>(R.id.rvListingProducts)
            val card = { (list.adapter as LiveAdapter<*>).currentList.indexOfFirst { it is DisplayableWalletBudgetItem } }
            waitUntil { pnks(list) == listOf("LAPTOP1", "LAPTOP2") }
            assertEquals(-1, card())
            TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
            navigation.pause().stop().start().resume()
            waitUntil { card() >= 0 && pnks(list) == listOf("LAPTOP1", "LAPTOP2") }
            assertEquals(listOf("Pay later for your orders from the wallet", "See the wallet"), texts(row(list, card())))
        } finally {
            remoteConfig(emptyMap())
            TokenStoreImpl.getSapiTokenInstance().store("", "")
        }
    }

    @Test
    fun aCategoryTheShopDoesNotHaveShowsTheShopsMessageInPlaceOfProducts() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val activity = openListing(ProductListingArgs(category = SubCategory(99), navId = "99"))
        val empty = activity.requireViewById<TextView>(R.id.tvListingEmpty)
        waitUntil { empty.isShown && empty.text.toString() == "This category does not exist" }
        assertEquals(emptyList<String>(), pnks(activity.requireViewById(R.id.rvListingProducts)))
    }

    @Test
    fun aListingThatCannotBeReadSaysThereIsNoConnection() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        server.offline {
            val activity = openListing(ProductListingArgs(query = "nova"))
            val empty = activity.requireViewById<TextView>(R.id.tvListingEmpty)
            waitUntil { empty.isShown && empty.text.toString() == "No internet connection" }
        }
    }

    @Test
    fun theListingIsKeptAsItWasWhenTheUserComesBackToIt() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val navigation = listingController(ProductListingArgs(query = "telefon"))
        shadowOf(Looper.getMainLooper()).idle()
        val listing = navigation.get().supportFragmentManager.findFragmentById(R.id.bottomNavigationContent)
        // back from another screen (the filters, a product): the bottom navigation starts again
        navigation.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(listing, navigation.get().supportFragmentManager.findFragmentById(R.id.bottomNavigationContent))

        // a turned screen keeps the listing it showed, with its view model
        fun shownListing() = (navigation.get().supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentProductListingNavParent)
            .childFragmentManager.findFragmentById(R.id.fragmentContainer) as FragmentProductListingV2
        val viewModel = shownListing().viewModel
        navigation.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(viewModel, shownListing().viewModel)
    }

    @Test
    fun backFromAListingOpenedOverTheHomeTabReturnsToIt() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        navigation.newIntent(ActivityBottomNavigation.getStartIntent(
            RuntimeEnvironment.getApplication(), BottomDestination.ProductListing, ProductListingArgs(query = "telefon").toBundle(), false))
        shadowOf(Looper.getMainLooper()).idle()
        val shown = { navigation.get().supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) }
        assertEquals(true, shown() is FragmentProductListingNavParent)
        navigation.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true to false, (shown() is FragmentHome) to navigation.get().isFinishing)
        // the home's requests still answering must not reach the next test's main looper with the screen alive
        navigation.pause().stop().destroy()
    }

    @Test
    fun anAdultsOnlyCardIsUnmaskedOnceItsPageTookTheConsent() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val navigation = listingController(ProductListingArgs(query = "incarcator"))
        val list = navigation.get().requireViewById<RecyclerView>(R.id.rvListingProducts)
        waitUntil { pnks(list) == listOf("CHARGER1") }
        // the card's mask, once the list is laid out (a screen started again lays it out when asked)
        fun masked(): Boolean? {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 3000)
            val card = (list.adapter as LiveAdapter<*>).currentList.indexOfFirst { it is ProductListingModel }
            return list.findViewHolderForAdapterPosition(card)?.itemView?.findViewById<View>(R.id.viewConsentAdult)?.isVisible
        }
        waitUntil { masked() == true }

        // its page, over the listing, takes the consent
        navigation.pause().stop()
        val page = openProductPage("CHARGER1")
        waitUntil { page.findViewById<View>(R.id.tvShowConsent) != null }
        page.requireViewById<View>(R.id.tvShowConsent).performClick()
        navigation.start().resume()
        waitUntil { masked() == false }
    }

    @Test
    fun aTapOnAnAdultsOnlyCardsMaskTakesTheConsent() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val list = openListing(ProductListingArgs(query = "incarcator")).requireViewById<RecyclerView>(R.id.rvListingProducts)
        // the shop's notification card comes in above the card
        waitUntil { pnks(list) == listOf("CHARGER1") && noticed(list) }
        val mask = row(list, (list.adapter as LiveAdapter<*>).currentList.indexOfFirst { it is ProductListingModel }).requireViewById<View>(R.id.viewConsentAdult)
        mask.performClick()
        waitUntil { !mask.isVisible }
        assertEquals(true, provideAdultConsentManagerImpl().hasAdultConsent())
    }

    /** The texts on a row of categories, when it shows. */
    private fun shown(row: RecyclerView): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        row.measure(0, 0)
        row.layout(0, 0, 3000, 300)
        return if (row.isShown) row.children.flatMap { texts(it) }.filter { it.isNotBlank() }.toList() else emptyList()
    }

    /** The params as the filters screen gets them, a copy of the listing's own. */
    private fun copy(params: ProductListingRequestParams): ProductListingRequestParams {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(params) } }.toByteArray()
        return ObjectInputStream(bytes.inputStream()).use { it.readObject() } as ProductListingRequestParams
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
