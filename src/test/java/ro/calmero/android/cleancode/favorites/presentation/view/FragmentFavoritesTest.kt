/*
 * Drives the favourites tab of ActivityBottomNavigation under Robolectric against one ShopServer
 * shared by the whole class. Each test seeds server state as its own user through `call`, whose
 * token is unique per test instance. It then opens the screen with `openScreen`, waits until rows
 * or tabs show, and acts on views found by their text. Server state is checked again through
 * `call`, and errors through the latest toast. `card` and `texts` lay out a RecyclerView before
 * reading its children, since Robolectric adds no rows until a layout pass runs.
 */
package ro.calmero.android.cleancode.favorites.presentation.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The favourites tab of a signed-in user: the lists, the products of the first with their totals; opening, and removing a product; renaming and deleting a list; a shared list's link; no connection. */
@RunWith(RobolectricTestRunner::class)
class FragmentFavoritesTest {

    /**
     * nanoTime makes the token unique per test instance, so favourites and lists that other tests
     * left on the shared server are not seen.
     */
    private val token = "token-" + System.nanoTime()

    @Before
    fun signIn() {
        // the legacy stack keeps the first instances it builds, on an older server
        dropLegacyInstances(FavoritesRepository::class.java, FavoritesLocalDataSource::class.java, FavoritesRemoteDataSource::class.java)
        // Runs after the legacy instances are dropped, so the stack built later reads this token.
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
    }

    /**
     * Storing a null token signs out, so the next test does not start as this user.
     */
    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun theTabShowsTheListsAndMovesAndRemovesProducts() {
        // Seeds two favourites on the server before the screen loads them.
        call("POST", "favorites/products", """{"products":["PHONE1","LAPTOP1"]}""")
        // The first "id" in the create-list response is the new list's id, used later to query its
        // products.
        val gifts = Regex("\"id\":\"(\\w+)\"").find(call("POST", "favorites/lists", """{"name":"Gifts"}"""))!!.groupValues[1]
        val screen = openScreen()
        val list = screen.requireView().requireViewById<RecyclerView>(R.id.rvFavoriteProducts)
        // The footer row's total line is part of the list texts, so both the product card and the
        // total for 2 products must appear.
        waitUntil { "Laptop Vega 15 16GB RAM" in texts(list) && "Total for 2 available products" in texts(list) }
        assertEquals(listOf("Favorite", "Gifts"), tabNames(screen))
        assertEquals(true, "Telefon Nova X 128GB" in texts(list))
        // a card opens its product's page
        card(list, "Laptop Vega 15 16GB RAM").performClick()
        // The click's result is the intent the activity started, read from its shadow.
        val page = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(BottomDestination.ProductDetails.name, page.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))

        // the card's menu opens the list picker; picking Gifts moves the phone there
        val menu = card(list, "Telefon Nova X 128GB").requireViewById<ImageView>(R.id.ivContextualMenu)
        // The menu icon must have a drawable set, not just exist.
        assertEquals(true, menu.drawable != null)
        menu.performClick()
        waitUntil { screen.childFragmentManager.fragments.any { it is ItemListDialogFragment } }
        val picker = screen.childFragmentManager.fragments.first { it is ItemListDialogFragment }.requireView() as RecyclerView
        card(picker, "Gifts").performClick()
        // Waits until the server has the phone in Gifts and the footer here counts 1 available
        // product.
        waitUntil { call("GET", "favorites/lists/$gifts/products", null).contains("\"PHONE1\"") && "Total for 1 available products" in texts(list) }
        assertEquals(false, "Telefon Nova X 128GB" in texts(list))

        // the card's favourites button takes the laptop off the list: no totals are left
        card(list, "Laptop Vega 15 16GB RAM").requireViewById<View>(R.id.favoritesView).performClick()
        waitUntil { !call("GET", "favorites/products", null).contains("LAPTOP1") && "Laptop Vega 15 16GB RAM" !in texts(list) }
        // With no products, the footer's total summary is GONE.
        assertEquals(View.GONE, list.requireViewById<View>(R.id.llFavoritesTotalSummary).visibility)
    }

    @Test
    fun aNewListWithABlankNameIsRefusedWithTheError() {
        call("POST", "favorites/products", """{"products":["PHONE1"]}""")
        val screen = openScreen()
        val list = screen.requireView().requireViewById<RecyclerView>(R.id.rvFavoriteProducts)
        waitUntil { "Telefon Nova X 128GB" in texts(list) }
        card(list, "Telefon Nova X 128GB").requireViewById<ImageView>(R.id.ivContextualMenu).performClick()
        waitUntil { screen.childFragmentManager.fragments.any { it is ItemListDialogFragment } }
        val picker = screen.childFragmentManager.fragments.first { it is ItemListDialogFragment }.requireView() as RecyclerView
        // Called only to lay out the picker, so that getChildAt(0) below finds a row.
        texts(picker)
        // Clicks the picker's first row, then confirms the dialog with no name typed.
        picker.getChildAt(0).performClick()
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.favorites_error) }
    }

    @Test
    fun aLongPressOnATabRenamesOrDeletesTheList() {
        val gifts = Regex("\"id\":\"(\\w+)\"").find(call("POST", "favorites/lists", """{"name":"Gifts"}"""))!!.groupValues[1]
        val screen = openScreen()
        waitUntil { tabNames(screen) == listOf("Favorite", "Gifts") }
        val tabs = screen.requireView().requireViewById<TabLayout>(R.id.tabsFavoriteLists)

        // rename: the name field holds the old name
        edit(tabs, 1, 0)
        // The dialog's custom view is the name field.
        val name = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText
        assertEquals("Gifts", name.text.toString())
        name.setText("Birthday")
        confirm()
        waitUntil { tabNames(screen) == listOf("Favorite", "Birthday") }
        assertEquals(true, call("GET", "favorites/lists/$gifts", null).contains("\"name\":\"Birthday\""))

        // deleting the list shown: the first list shows
        tabs.getTabAt(1)!!.select()
        edit(tabs, 1, 1)
        confirm()
        // After the delete, only the default tab is left and it is selected.
        waitUntil { tabNames(screen) == listOf("Favorite") && tabs.selectedTabPosition == 0 }
        assertEquals(false, call("GET", "favorites/lists", null).contains("Birthday"))
    }

    @Test
    fun aSharedListsLinkShowsThatListToAGuestAnUnknownOneTheError() {
        val other = "other-" + System.nanoTime()
        // A second user, with a token of its own, owns the list that gets shared.
        val gifts = Regex("\"id\":\"(\\w+)\"").find(server.call("POST", "favorites/lists", other, """{"name":"Gifts"}"""))!!.groupValues[1]
        server.call("POST", "favorites/lists/$gifts/products", other, """{"products":["PHONE1"]}""")
        // The list's "hash" from the owner's read is the key the public link carries.
        val hash = Regex("\"hash\":\"(\\w+)\"").find(server.call("GET", "favorites/lists/$gifts", other))!!.groupValues[1]
        // Signing out makes the link open for a guest.
        TokenStoreImpl.getSapiTokenInstance().store(null, "")

        // The emitted intent is a deep link the handler must accept; the screen then shows only
        // the shared list.
        val screen = openScreen(link("emag://favourites/public/$hash"))
        val list = screen.requireView().requireViewById<RecyclerView>(R.id.rvFavoriteProducts)
        waitUntil { "Telefon Nova X 128GB" in texts(list) && "Total for 1 available products" in texts(list) }
        assertEquals(listOf("Gifts"), tabNames(screen))

        // An unknown hash in a web link ends in the favourites error toast. The string is read
        // through the first screen only because it is already at hand.
        openScreen(link("https://www.shop.example/favorites/hash/NOSUCHLIST"))
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.favorites_error) }
    }

    @Test
    fun withNoConnectionTheTabSaysSo() {
        // Inside offline the server refuses connections, so loading the tab shows the
        // no-connection toast.
        server.offline {
            openScreen()
            waitUntil { ShadowToast.getTextOfLatestToast() == "No internet connection" }
        }
    }

    /** The screen that a link opens through the app's deep-link handler. */
    private fun link(url: String): Intent {
        // The handler must claim the URL; the returned intent is the activity it started, which
        // openScreen then builds.
        assertEquals(true, DeepLinkHandler.open(RuntimeEnvironment.getApplication(), url))
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private fun openScreen(intent: Intent = ActivityBottomNavigation.getStartIntent(
        RuntimeEnvironment.getApplication(), BottomDestination.Favorites, Bundle(), false)
    ): FragmentFavorites {
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // can run.
        val activity = Robolectric.buildActivity(ActivityBottomNavigation::class.java, intent).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is FragmentFavorites } }
        return activity.supportFragmentManager.fragments.first { it is FragmentFavorites } as FragmentFavorites
    }

    /**
     * Tab titles in order, read as strings.
     */
    private fun tabNames(screen: FragmentFavorites) = screen.requireView().requireViewById<TabLayout>(R.id.tabsFavoriteLists).let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** A long press on the tab, then the choice: 0 renames, 1 deletes. */
    private fun edit(tabs: TabLayout, tab: Int, choice: Int) {
        // The long press opens a choice dialog, and clickOnItem picks its row.
        tabs.getTabAt(tab)!!.view.performLongClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice)
    }

    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    private fun card(list: RecyclerView, text: String): View {
        // Called for the layout pass only, so the child rows exist when searched. first throws if
        // no row holds the text.
        texts(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    /** The texts of the rows laid out. */
    private fun texts(list: RecyclerView): List<String> {
        // Measuring and laying out at 1080x5000 makes the RecyclerView bind and attach rows that
        // fit in that height.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // The argument is a View, so this calls the imported texts(View), not this method.
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }


    /**
     * Server calls as this test's signed-in user.
     */
    private fun call(method: String, path: String, body: String?): String = server.call(method, path, token, body)

    /**
     * One server for the whole class, so tests separate their data only by token.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
