/*
 * Drives the real product details screen under Robolectric against the class-wide ShopServerRule.
 * It covers toolbar share and compare, the shop's notice row, the voucher notice for guests and
 * signed-in users, the reviews info sheet and a recommended product's cart button. open() starts a
 * page and waits until the product name shows. rows() lays the RecyclerView out at a fixed size so
 * its children exist, and texts() reads them. Loading happens asynchronously, so every check that
 * depends on it goes through waitUntil. Before each test cached instances are dropped, a fresh
 * token is stored and the comparison list is cleared; after each test the token is removed.
 */
package ro.calmero.android.cleancode.product.presentation.details

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.compare.data.CompareProductList
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review_v2.infopoint.ReviewsInfoPointBottomSheet
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.stackedTopDown
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The product page's toolbar (its share and compare), the shop's notice for product pages, the reviews' info icon and a recommended product's cart button. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsActionsTest {

    /**
     * System.nanoTime makes each test instance's user distinct, so per-user server state, such as
     * the cart read in the last test, is not shared with another test's user.
     */
    private val token = "token-" + System.nanoTime()

    @Before
    fun signIn() {
        // These classes keep the first instance they build; dropping them makes each test rebuild
        // them against this class's server and the token stored next.
        dropLegacyInstances(ProductRemoteDataSource::class.java, UserRepository::class.java, FavoritesRepository::class.java,
            FavoritesLocalDataSource::class.java, FavoritesRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, ProductReviewRemoteDataSource::class.java)
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
        // CompareProductList is static, so it is cleared to let the first compare start from an
        // empty list.
        CompareProductList.resetData()
    }

    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun theToolbarSharesTheProductsLinkAndPutsTheProductInTheComparison() {
        val activity = open()
        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbarProductDetails)

        // performIdentifierAction runs the menu item's handler the way a tap would.
        toolbar.menu.performIdentifierAction(R.id.menuPdShare, 0)
        // Share starts a chooser, and its EXTRA_INTENT holds the actual share intent whose text is
        // the product link with the utm parameters.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.shop.example/telefoane-mobile/pd/PHONE1/?utm_source=android_app&utm_medium=share",
            shared.getStringExtra(Intent.EXTRA_TEXT))

        toolbar.menu.performIdentifierAction(R.id.menuPdCompare, 0)
        // The compare bar turns visible only after the product has been added, so the list is
        // checked after that.
        waitUntil { activity.requireViewById<View>(R.id.rvCompare).visibility == View.VISIBLE }
        assertEquals(listOf("PHONE1"), CompareProductList.compareList.map { it.partNumberKey })

        // a laptop is of another category: a new comparison is offered, and taken it holds the laptop alone
        open("LAPTOP1", "Laptop Vega 15 16GB RAM").requireViewById<Toolbar>(R.id.toolbarProductDetails).menu
            .performIdentifierAction(R.id.menuPdCompare, 0)
        // The dialog shows asynchronously after the category clash, so the test waits for it
        // before pressing the positive button.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting replaces the comparison: PHONE1 is dropped and LAPTOP1 becomes the only entry.
        waitUntil { CompareProductList.compareList.map { it.partNumberKey } == listOf("LAPTOP1") }
    }

    @Test
    fun theShopsNoticeForProductPagesLeadsToItsPageAndShowsUntilDismissed() {
        val activity = open()
        val list = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        waitUntil { texts(list).contains("Pay in installments") }
        // The text right after the notice's title is its subtitle.
        assertEquals("With the shop's card", texts(list).dropWhile { it != "Pay in installments" }[1])
        // firstNotNullOf takes the first laid-out row that holds the details button, and it throws
        // if no row does.
        rows(list).firstNotNullOf { it.findViewById<View>(R.id.btnNotificationDetails) }.performClick()
        assertEquals("https://www.shop.example/installments",
            shadowOf(activity).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
        rows(list).firstNotNullOf { it.findViewById<View>(R.id.ibNotificationDismiss) }.performClick()
        // Dismissing removes the row from the page that is open.
        waitUntil { "Pay in installments" !in texts(list) }
        // kept as dismissed: the next page leaves it out
        assertEquals(false, "Pay in installments" in texts(open().requireViewById(R.id.rvProductDetails)))
    }

    @Test
    fun aGuestsTapOnTheVoucherNoticeOpensTheSignInThatComesBackToThePage() {
        // Stores null after signIn stored a token, so this one test runs as a guest.
        TokenStoreImpl.getSapiTokenInstance().store(null, "")
        val activity = open("PHONE3", "Telefon Nova Lite 64GB")
        val list = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        waitUntil { "Save voucher" in texts(list) }
        rows(list).firstNotNullOf { it.findViewById<View>(R.id.tvClickSaveVoucher) }.performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // Only the presence of FromCART is checked, not its value.
        assertEquals(true, login.hasExtra(LoginActivity.FromCART))
    }

    @Test
    fun theVoucherNoticeOfAProductSavesItsVoucherToTheAccount() {
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        val list = open("PHONE3", "Telefon Nova Lite 64GB").requireViewById<RecyclerView>(R.id.rvProductDetails)
        waitUntil { "Save voucher" in texts(list) }
        rows(list).firstNotNullOf { it.findViewById<View>(R.id.tvClickSaveVoucher) }.performClick()
        // The toast text is the only sign checked that the save went through.
        waitUntil { ShadowToast.getTextOfLatestToast() == "The voucher was saved" }
    }

    @Test
    fun theReviewsInfoIconTellsHowReviewsAreCheckedAndLeadsToThePolicy() {
        val activity = open()
        val list = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // Each call lays the list out 6000 px tall so the reviews row exists, and takeIf(isShown)
        // skips icons inside hidden views.
        val icon = { rows(list, 6000).firstNotNullOfOrNull { it.findViewById<View>(R.id.ivInfoPoint)?.takeIf { icon -> icon.isShown } } }
        waitUntil { icon() != null }
        icon()!!.performClick()
        // The page is the fragment in flContainer. The sheet is added to that fragment's child
        // manager, not to the activity's, so it is looked up there.
        val page = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.flContainer)!!
        // The sheet's view exists only after its transaction runs, so the test waits for it before
        // reading its texts.
        waitUntil { page.childFragmentManager.findFragmentByTag(ReviewsInfoPointBottomSheet.BOTTOM_SHEET_TAG)?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag(ReviewsInfoPointBottomSheet.BOTTOM_SHEET_TAG)!!.requireView()
        assertEquals("How reviews are checked", sheet.requireViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Find out more", sheet.requireViewById<TextView>(R.id.tvDetails).text.toString())
        // The title, description and details views are handed to stackedTopDown in that
        // top-to-bottom order.
        assertTrue(stackedTopDown(sheet.requireViewById(R.id.tvTitle), sheet.requireViewById(R.id.tvDescription), sheet.requireViewById(R.id.tvDetails)))
        sheet.requireViewById<View>(R.id.tvDetails).performClick()
        assertEquals("https://www.shop.example/reviews-policy", shadowOf(activity).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun aRecommendedProductsCartButtonPutsThatProductInTheCart() {
        val activity = open()
        val list = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // the first row of similar products: the other phone in stock
        waitUntil { rows(list).isNotEmpty() && activity.findViewById<View>(R.id.btnRecommendationAddToCart) != null }
        activity.requireViewById<View>(R.id.btnRecommendationAddToCart).performClick()
        // The cart is read from the server with this test's token until it lists PHONE2.
        waitUntil { server.call("GET", "cart", token).contains("PHONE2") }
    }

    /** The page of a product (PHONE1), once its name shows. */
    private fun open(pnk: String = "PHONE1", name: String = "Telefon Nova X 128GB"): Activity {
        // The wait accepts any text ending in name, so the name may follow other text in the same
        // view.
        val activity = openProductPage(pnk)
        waitUntil { texts(activity.requireViewById(R.id.rvProductDetails)).any { it.endsWith(name) } }
        return activity
    }

    private fun rows(list: RecyclerView, height: Int = 3000): List<View> {
        // measure(0, 0) then layout(0, 0, 1080, height) makes the RecyclerView create only the
        // rows that fit. At the default 3000 px, lower rows are missing, which is why the info
        // icon lookup passes 6000.
        list.measure(0, 0)
        list.layout(0, 0, 1080, height)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * For each laid-out row, the testutil texts overload for a View collects its texts.
     */
    private fun texts(list: RecyclerView): List<String> = rows(list).flatMap { texts(it) }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
