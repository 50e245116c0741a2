/*
 * Robolectric tests that open the product listing screen against one shop server that the class
 * rule shares, and check the rows drawn around the product cards. Each test opens a listing
 * through open(), which first drops the cached product and notification sources so that they are
 * built again for this server. The test then polls with waitUntil until the RecyclerViews show the
 * expected state. The row, chip and compared helpers scroll or idle the main looper before they
 * read views, because adapters bind asynchronously. Tests that change remote config, the stored
 * token or the favourite location undo those changes in finally blocks, so that later tests start
 * from known settings.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.compare.data.CompareProductList
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavLocationTask
import ro.calmero.android.cleancode.favorites.presentation.model.DisplayableWalletBudgetItem
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.local.InAppNotificationsLocalDataSource
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.products.filters.presentation.ActivityFilterSelect
import ro.calmero.android.cleancode.products.filters.presentation.ActivityFilters
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterSelectStartData
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.user_v2._address.data.source.UserAddressDataSource
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.listingController
import ro.calmero.android.testutil.noticed
import ro.calmero.android.testutil.openListing
import ro.calmero.android.testutil.pnks
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** What the listing draws around its cards: the quick filters, the compare bar, a voucher campaign's header and badges, the view type and the shop's notification card. */
@RunWith(RobolectricTestRunner::class)
class ProductListingHeaderRowsTest {

    /**
     * The suppression covers the class-less getParcelableExtra used below to read the
     * filter-select start data.
     */
    @Suppress("DEPRECATION")
    @Test
    fun aQuickFilterChipOpensItsValuesAndTheValueChosenNarrowsTheListing() {
        val activity = open(ProductListingArgs(query = "telefon"))
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        val quick = activity.requireViewById<RecyclerView>(R.id.rvQuickFilters)
        // The quick-filter RecyclerView is awaited with a single child whose text views read Stock
        // and Vendor. This is why chip() searches the view tree rather than picking an adapter
        // position.
        waitUntil { pnks(list) == listOf("PHONE1", "PHONE2", "PHONE3") && quick.childCount == 1 }
        assertEquals(listOf("Stock", "Vendor"), texts(quick))

        // The click starts ActivityFilterSelect for a result. The test reads that pending start
        // from the shadow instead of running the other screen.
        chip(quick, "Stock").performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityFilterSelect::class.java.name, opened.intent.component?.className)
        // single() fails the test unless the Stock filter carries exactly one value. Marking that
        // value selected reproduces the user's choice on the select screen.
        val stock = opened.intent.getParcelableExtra<FilterSelectStartData>("filter_select_start_data")!!.filter
        stock.items.single().isSelected = true
        // RESULT_OK with the edited filter under SELECTED_FILTERS_KEY is what the listing expects
        // back. The example narrows PHONE1, PHONE2 and PHONE3 to PHONE1 and PHONE2.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, Intent().putExtra(ActivityFilters.SELECTED_FILTERS_KEY, stock))
        waitUntil { pnks(list) == listOf("PHONE1", "PHONE2") }
    }

    @Test
    fun aLongPressStartsAComparisonThatTakesProductsOfOneCategory() {
        val activity = open(ProductListingArgs(query = "nova"))
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        val bar = activity.requireViewById<RecyclerView>(R.id.rvCompare)
        val title = activity.requireViewById<TextView>(R.id.tvListingTitle)
        // "nova" matches two phones and a charger. Product positions start at 1 because position 0
        // holds the notification card, as the last tests check.
        waitUntil { pnks(list) == listOf("PHONE1", "PHONE3", "CHARGER1") && noticed(list) }

        // A long press on position 1 (PHONE1) enters compare mode, shows the bar and swaps the
        // title to the compare wording.
        row(list, 1).performLongClick()
        waitUntil { compared(bar) == listOf("PHONE1") && bar.isShown && title.text.toString() == "Compare the products" }
        // In compare mode a plain click adds the product to the bar instead of opening it.
        row(list, 2).performClick()
        waitUntil { compared(bar) == listOf("PHONE1", "PHONE3") }

        // a product's page, over the listing, takes PHONE3 out; back on the listing, the bar and its row follow
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // The lifecycle is walked by hand so that the listing's restart and resume path runs after
        // the shared CompareProductList changes while the screen is stopped.
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnStop(activity)
        CompareProductList.deletePos(Product(partNumberKey = "PHONE3"))
        instrumentation.callActivityOnRestart(activity)
        instrumentation.callActivityOnStart(activity)
        instrumentation.callActivityOnResume(activity)
        waitUntil { compared(bar) == listOf("PHONE1") }
        row(list, 2).performClick()
        waitUntil { compared(bar) == listOf("PHONE1", "PHONE3") }

        // the charger is of another category: the dialog offers a new comparison with it alone
        row(list, 3).performClick()
        // Mixing categories is answered with a dialog rather than an addition to the bar.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button replaces the comparison, so the bar holds only CHARGER1.
        waitUntil { compared(bar) == listOf("CHARGER1") }

        // back leaves compare mode before it leaves the listing
        activity.onBackPressedDispatcher.onBackPressed()
        // The first back press only hides the bar and restores the query as the title; the
        // activity stays open.
        waitUntil { !bar.isShown && title.text.toString() == "nova" }
    }

    @Test
    fun aVoucherCampaignsListingShowsItsProgressAndSavesTheVoucher() {
        // nanoTime makes the stored token differ on each run.
        val token = "token-" + System.nanoTime()
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
        // A campaign link path opens the listing with the NOVA100 campaign header above the cards.
        val activity = open(ProductListingArgs(linkPath = "/label-campaign/NOVA100"))
        val header = activity.requireViewById<RecyclerView>(R.id.rvVoucherCampaignHeader)
        // Both checks are needed: the adapter can report one item before the holder is laid out,
        // and until then findViewHolderForAdapterPosition returns null.
        waitUntil { header.adapter?.itemCount == 1 && header.findViewHolderForAdapterPosition(0) != null }
        val campaign = header.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(true, "100 lei off Nova products" in texts(campaign))
        assertEquals("Save the 100 lei voucher", campaign.requireViewById<TextView>(R.id.saveVoucherButton).text.toString())

        // saved to the user's account, the campaign's header asks again and its button turns off
        campaign.requireViewById<View>(R.id.saveVoucherButton).performClick()
        // The button is looked up again on every poll because the header is rebound after the
        // save, so a view kept from before could be stale.
        waitUntil {
            val button = header.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.saveVoucherButton)
            ShadowToast.getTextOfLatestToast() == "The voucher was saved" && button?.isEnabled == false && button.text.toString() == "Voucher NOVA100 saved"
        }
    }

    @Test
    fun withTheListingsVouchersOnTheCardsOfACampaignsBrandShowItsVoucherOnceOnScreen() {
        // The flag is on only for this test; finally puts the defaults back even when the wait
        // fails.
        remoteConfig(mapOf("is_voucher_listings_enabled" to true))
        try {
            val activity = open(ProductListingArgs(query = "nova"))
            val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
            waitUntil { pnks(list) == listOf("PHONE1", "PHONE3", "CHARGER1") && noticed(list) }
            // the rows on screen ask for the campaign of their offers: the Nova voucher's
            waitUntil { "100 lei off Nova products" in texts(row(list, 1)) }
        } finally {
            remoteConfig(getRemoteConfigDefaultValues())
        }
    }

    @Test
    fun withDeliveryInListingsOnACardShowsTheServersEstimateToTheUsersLocality() {
        // The location task comes from Koin. blockingAwait makes sure the Bucuresti locality is
        // stored before the listing opens and asks for delivery estimates.
        val location = KoinContextHandler.get().get<SetFavLocationTask>()
        location.buildUseCaseCompletable(SetFavLocationTask.Params(Locality(1, "Bucuresti", Region(1, "Bucuresti")), Region(1, "Bucuresti"))).blockingAwait()
        remoteConfig(mapOf("is_delivery_in_listing_enabled" to true))
        try {
            val list = open(ProductListingArgs(query = "telefon")).requireViewById<RecyclerView>(R.id.rvListingProducts)
            waitUntil { pnks(list) == listOf("PHONE1", "PHONE2", "PHONE3") && noticed(list) }
            // the server's prefix and wording of the fastest delivery (its label and label_text)
            waitUntil { texts(row(list, 1)).any { it.matches(Regex("Delivery: \\d{4}-\\d{2}-\\d{2}")) } }
        } finally {
            // Resetting config and clearing the location with null params keeps the delivery rows
            // out of the other tests.
            remoteConfig(getRemoteConfigDefaultValues())
            location.buildUseCaseCompletable(SetFavLocationTask.Params(null, null)).blockingAwait()
        }
    }

    @Test
    fun theViewTypeButtonSetsTheCardsInAGridThatTheNextListingKeeps() {
        val activity = open(ProductListingArgs(query = "telefon"))
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        waitUntil { pnks(list) == listOf("PHONE1", "PHONE2", "PHONE3") && noticed(list) }
        // In list mode the cards are stacked, so rows 1 and 2 share a left edge.
        assertEquals(row(list, 1).left, row(list, 2).left)
        // The left decoration width in list mode is the reference margin for the grid check below.
        val margin = list.layoutManager!!.getLeftDecorationWidth(row(list, 1))

        activity.requireViewById<View>(R.id.btnListingViewType).performClick()
        // In the grid the second card stands right of the first.
        waitUntil { pnks(list).size == 3 && noticed(list) && row(list, 2).left > row(list, 1).left }
        // two cells side by side take half the margin each, so they stand a margin apart
        assertEquals(margin / 2, list.layoutManager!!.getLeftDecorationWidth(row(list, 1)))
        // A fresh listing with the same query opens in the grid too, so the chosen view type
        // outlives the screen.
        val next = open(ProductListingArgs(query = "telefon")).requireViewById<RecyclerView>(R.id.rvListingProducts)
        waitUntil { pnks(next).size == 3 && noticed(next) && row(next, 2).left > row(next, 1).left }
    }

    @Test
    fun aListingShowsTheShopsNotificationCardFirstUntilItIsDismissed() {
        // Category 2 lists LAPTOP1 and LAPTOP2, with the notification card at position 0.
        val activity = open(ProductListingArgs(category = SubCategory(2), navId = "2"))
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        waitUntil { pnks(list) == listOf("LAPTOP1", "LAPTOP2") && noticed(list) }
        assertEquals(true, "Trade in your old phone" in texts(row(list, 0)))

        row(list, 0).requireViewById<View>(R.id.ibNotificationDismiss).performClick()
        // After the dismiss the notice is gone but the products are unchanged.
        waitUntil { !noticed(list) && pnks(list) == listOf("LAPTOP1", "LAPTOP2") }
    }

    @Test
    fun theNotificationDismissedUnderTheWalletCardIsTheOneThatGoes() {
        // The value is a JSON array of areas; naming "listing" turns the wallet card on for this
        // screen.
        remoteConfig(mapOf("wallet_budget_widget_areas" to """["listing"]"""))
        try {
            dropLegacyInstances(ProductRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
                InAppNotificationsRemoteDataSource::class.java, InAppNotificationsLocalDataSource::class.java)
            // a guest has no wallet (none kept from an earlier session), so the listing asks for its notification
            KoinContextHandler.get().get<UserAddressDataSource>().clearEmagPayInformation().subscribeOn(Schedulers.io()).blockingAwait()
            // listingController returns the activity's controller so that the test can drive the
            // lifecycle below with pause, stop, start and resume.
            val navigation = listingController(ProductListingArgs(category = SubCategory(2), navId = "2"))
            val list = navigation.get().requireViewById<RecyclerView>(R.id.rvListingProducts)
            // This is a lambda so that each call reads the adapter's current list rather than a
            // snapshot.
            val items = { (list.adapter as LiveAdapter<*>).currentList }
            waitUntil { pnks(list) == listOf("LAPTOP1", "LAPTOP2") && noticed(list) }
            // signed in on another screen and back, the wallet card comes above the notification
            TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
            // The lifecycle round trip lets the listing notice the stored token on resume and add
            // the wallet card.
            navigation.pause().stop().start().resume()
            waitUntil { items().firstOrNull() is DisplayableWalletBudgetItem }

            // The notification's index is looked up at click time, since the wallet card pushed it
            // down from position 0.
            row(list, items().indexOfFirst { it is InAppNotificationItem }).requireViewById<View>(R.id.ibNotificationDismiss).performClick()
            waitUntil { items().none { it is InAppNotificationItem } }
            // The wallet card is still first, so the dismiss removed the notification and not the
            // card above it.
            assertEquals(true, items().first() is DisplayableWalletBudgetItem)
        } finally {
            // The wallet areas setting and the stored token are cleared whatever the outcome.
            remoteConfig(emptyMap())
            TokenStoreImpl.getSapiTokenInstance().store("", "")
        }
    }

    private fun open(args: ProductListingArgs): ActivityBottomNavigation {
        // the notifications' sources, with the ids dismissed, are built anew on this server
        dropLegacyInstances(ProductRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, InAppNotificationsLocalDataSource::class.java)
        return openListing(args)
    }

    /**
     * chip searches the view tree depth first for the first TextView whose text equals text. The
     * !! fails the test if no chip matches.
     */
    private fun chip(quick: RecyclerView, text: String): View {
        fun find(view: View): View? = if (view is TextView && view.text == text) view
            else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(quick)!!
    }

    /**
     * Idling the main looper first lets pending adapter updates land. Only Product items count, so
     * other bar entries are skipped.
     */
    private fun compared(bar: RecyclerView): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (bar.adapter as LiveAdapter<*>).currentList.filterIsInstance<Product>().map { it.partNumberKey }
    }

    /**
     * After the scroll, idling 500 ms of looper time gives the RecyclerView time to lay out and
     * bind the row. The !! fails if the row is still unbound.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
