/*
 * Drives the product details screen under Robolectric against the class-wide ShopServerRule and
 * checks its rows. These are the picture gallery, seller link, resealed card, section tabs,
 * reviews pictures, extra warranty, family picker, buy-back, compare bar and sticky voucher.
 * open() starts the screen, stores the activity and sets the height that rows() lays the list out
 * at. views() and texts() walk only those laid-out rows, so lookups see just what fits that
 * height. The activity field is lateinit and is set only by open(), so each test calls open before
 * reading started intents. Before each test cached instances and the cart repository are dropped
 * and a per-test token is stored; afterwards the token is cleared. Cart state is read back from
 * the server with read().
 */
package ro.calmero.android.cleancode.product.presentation.details

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.SectionTabsDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode.compare.data.CompareProductList
import ro.calmero.android.cleancode.product.presentation.details._gallery.AdapterProductDetailsGallery
import ro.calmero.android.cleancode.vouchers.presentation.dialog.PersonalizedBenefitsBottomSheet
import ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails
import androidx.fragment.app.FragmentActivity
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._othervendors.domain.model.OtherOffersType
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.ActivityOtherOffers
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.OtherOffersArgs
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.gallery.ActivityPictureGallery
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.AdapterProductDetailsContent
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.sideBySide
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.waitUntil

/** The product page's rows: its pictures; the price card's seller; beyond the price: the resealed offer, the section tabs, the services, the family, the buy-back; its compare bar and sticky benefit. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsRowsTest {

    /**
     * nanoTime gives each test instance its own user, so the carts that read() fetches don't mix
     * between tests.
     */
    private val token = "token-" + System.nanoTime()

    @Before
    fun signIn() {
        dropLegacyInstances(ProductRemoteDataSource::class.java, UserRepository::class.java, FavoritesRepository::class.java,
            FavoritesLocalDataSource::class.java, FavoritesRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, ProductReviewRemoteDataSource::class.java)
        // The cart repository is dropped too, so an instance from an earlier test is not reused.
        CartRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
    }

    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun theResealedOfferCardShowsTheCheapestAndPutsItInTheCart() {
        val list = open("PHONE1")
        waitUntil { "Resealed offer" in texts(list) }
        // the cheaper of the server's two resealed offers, 80 % of the new price
        assertEquals("1599.99 Lei", texts(list).dropWhile { it != "Resealed offer" }[2])
        list.requireViewById<View>(R.id.btnResealedAddToCart).performClick()
        // The key is matched with its quotes, so a PHONE10 in the cart would not count.
        waitUntil { read("cart").contains("\"PHONE1\"") }
        // all the resealed offers open in the other offers screen
        rows(list).flatMap { views(it) }.first { it.id == R.id.btnResealedSeeAll }.performClick()
        // The started intent's extras are parsed with OtherOffersArgs.fromBundle to read the
        // offers type.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityOtherOffers::class.java.name to OtherOffersType.Resealed,
            next.component!!.className to OtherOffersArgs.fromBundle(next.extras!!).offersType)
    }

    @Test
    fun theSellersNameOpensItsPageOnTheShopsSite() {
        val list = open("PHONE1")
        waitUntil { "Shop Direct" in texts(list) }
        rows(list).flatMap { views(it) }.first { it.id == R.id.tvVendor }.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name to "https://www.shop.example/vendors/shop-direct",
            next.component!!.className to next.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun aSectionTabScrollsThePageToItsSection() {
        val list = open("PHONE1", height = 600) // the pictures (320) and the tabs under them
        // Tabs live in a SectionTabsDelegate row, and they are filled after the page loads, so the
        // test waits for at least one tab.
        waitUntil { rows(list).filterIsInstance<SectionTabsDelegate>().any { it.tabCount > 0 } }
        val tabs = rows(list).filterIsInstance<SectionTabsDelegate>().first()
        assertEquals(listOf("Reviews"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // SORT_ID "reviewsAndQuestions" marks the reviews row among the adapter's items, which
        // gives the position the tab should scroll to.
        val reviews = (list.adapter as AdapterProductDetailsContent).items.indexOfFirst { it.SORT_ID == "reviewsAndQuestions" }
        // The list is laid out before the layout manager is asked, so the first and last visible
        // positions reflect the current scroll.
        val shown = { rows(list).let { (list.layoutManager as LinearLayoutManager).run { findFirstVisibleItemPosition()..findLastVisibleItemPosition() } } }
        // At 600 px the reviews row starts outside the visible range.
        assertEquals(false, reviews in shown())
        tabs.getTabAt(0)!!.select()
        // After the tab is selected the reviews row is visible and the first visible position is
        // past 0, which means the list actually scrolled.
        waitUntil { shown().let { reviews in it && it.first > 0 } }
    }

    @Test
    fun theReviewsCardShowsThePicturesOfTheReviewsAndOneOpensThemAll() {
        val list = open("PHONE1")
        // isShown skips galleries that sit inside hidden views.
        val gallery = { rows(list).flatMap { views(it) }.firstOrNull { it.id == R.id.reviewsImageGallery && it.isShown } as RecyclerView? }
        // the card asks for the reviews with pictures once shown
        waitUntil { (gallery()?.adapter?.itemCount ?: 0) > 1 }
        // The gallery is laid out 1080 by 300 so its second child exists, and that child, position
        // 1, is tapped.
        gallery()!!.apply { measure(0, 0); layout(0, 0, 1080, 300) }.getChildAt(1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(1, next.getIntExtra(ActivityPictureGallery.EXTRA_START_POSITION, -1))
        // the gallery shows each picture in its big size, from the one tapped
        val pager = Robolectric.buildActivity(ActivityPictureGallery::class.java, next).setup().get().requireViewById<ViewPager2>(R.id.vpPictureGallery)
        // EXTRA_PHOTOS holds a serializable list of ReviewPicture, and the big URL of each is what
        // the pager should show.
        val pictures = (next.getSerializableExtra(ActivityPictureGallery.EXTRA_PHOTOS) as List<*>).map { (it as ReviewPicture).big }
        assertEquals(true, pictures.all { it.isNotEmpty() } && pictures.size > 1)
        // The pager holds the big pictures in the same order and starts at 1, the tapped position.
        assertEquals(pictures to 1, (pager.adapter as AdapterProductDetailsGallery).data.map { it.url } to pager.currentItem)
    }

    @Test
    fun thePickedExtraWarrantyStaysPickedAndGoesToTheCartWithTheProduct() {
        val list = open("PHONE1")
        waitUntil { "24 months warranty" in texts(list) }
        // planBox finds the checkbox by its text on every call, because the row's views are
        // replaced.
        val box = planBox(list)
        assertEquals(false, box.isChecked)
        box.performClick()
        // the presenter keeps the pick and hands the row back with it
        waitUntil { planBox(list).let { it !== box && it.isChecked } }
        val picked = planBox(list)
        picked.performClick()
        waitUntil { planBox(list).let { it !== picked && !it.isChecked } }

        // picked again, it goes to the cart with the phone, and the cart's total counts its price
        planBox(list).performClick()
        waitUntil { planBox(list).isChecked }
        activity.requireViewById<View>(R.id.btnAddToCart).performClick()
        waitUntil { read("cart").contains("\"PHONE1\"") }
        val cart = read("cart")
        assertEquals(true, cart.contains("\"name\":\"Extra warranty, 12 months\""))
        // The subtotal is PHONE1's 1999.99 plus 200 for the warranty: 2199.99.
        assertEquals(true, cart.contains("\"subtotal\":2199.99"))
    }

    @Test
    fun pickingAnotherStorageOfThePhonesFamilyShowsThatPhone() {
        val list = open("PHONE1")
        waitUntil { "Choose Memorie" in texts(list) }
        // Tapping the "64GB" option of the family's Memorie choice switches the page to that
        // phone.
        rows(list).flatMap { views(it) }.filterIsInstance<TextView>().first { it.text == "64GB" }.performClick()
        // endsWith allows the name to follow other text in its view.
        waitUntil { texts(list).any { it.endsWith("Telefon Nova Lite 64GB") } }
    }

    @Test
    fun thePageOpensOnTheProductsPictures() {
        val list = open("PHONE1")
        // The gallery row is the first row once the page has loaded.
        waitUntil { rows(list).firstOrNull()?.findViewById<RecyclerView>(R.id.rvProductImageGallery) != null }
        val gallery = rows(list).first().requireViewById<RecyclerView>(R.id.rvProductImageGallery)
        // the server's three pictures, each at the size the page asked for
        assertEquals((1..3).map { "https://static.shop.example/products/phone1/$it.jpg" },
            (gallery.adapter as AdapterProductDetailsGallery).data.map { it.url.substringBefore("?") })
        assertEquals(View.VISIBLE, rows(list).first().requireViewById<View>(R.id.flIndicator).visibility)
    }

    @Test
    fun aPhoneTakenBackShowsItsBuyBackCardWhoseDetailsOpenTheBuyBackPage() {
        val list = open("PHONE2")
        waitUntil { "Trade in your old phone" in texts(list) }
        // After the title come the subtitle and the checkbox text, at indices 1 and 2.
        assertEquals(listOf("Get up to 300 Lei back for it", "I hand in an old phone"),
            texts(list).dropWhile { it != "Trade in your old phone" }.subList(1, 3))
        list.requireViewById<View>(R.id.btnBuyBackMore).performClick()
        assertEquals("https://www.shop.example/buyback", shadowOf(activity).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun theProductsPickedForComparisonShowInTheCompareBarUntilTheyAreDeleted() {
        // The compare list is static, so it is reset to hold only the two products added next.
        CompareProductList.resetData()
        listOf("PHONE1", "PHONE2").forEach { CompareProductList.addProductWithResult(Product(partNumberKey = it)) }
        open("PHONE1")
        val bar = activity.requireViewById<RecyclerView>(R.id.rvCompare)
        // the two products, then the cell that adds one
        waitUntil { bar.visibility == View.VISIBLE && laidOut(bar).size == 3 }
        // Deleting cell 1 removes PHONE2, leaving PHONE1 and the add cell.
        laidOut(bar)[1].requireViewById<View>(R.id.ivCompareDelete).performClick()
        waitUntil { laidOut(bar).size == 2 }
        assertEquals(listOf("PHONE1"), CompareProductList.compareList.map { it.partNumberKey })
        laidOut(bar)[0].requireViewById<View>(R.id.ivCompareDelete).performClick()
        // Deleting the last product hides the bar.
        waitUntil { bar.visibility == View.GONE }
    }

    @Test
    fun theUsersBenefitSticksOverTheAddToCartAndATapShowsItWhole() {
        val flags = listOf("is_voucher_pd_enabled", "is_new_personalization_vouchers_enabled", "is_sticky_voucher_pd_enabled")
        setFlags(flags, true)
        // finally switches the flags off again even when an assertion fails, so other tests see
        // them off.
        try {
            open("PHONE1")
            val sticky = activity.requireViewById<ViewGroup>(R.id.viewStickyVoucherPD)
            // the server's benefit for a user who has not saved its welcome voucher
            waitUntil { sticky.visibility == View.VISIBLE }
            // The testutil texts is named in full because this class's own texts takes a
            // RecyclerView, not a ViewGroup.
            assertEquals(true, ro.calmero.android.testutil.texts(sticky).first().startsWith("Save WELCOME10"))
            // the title sits between the icon and the arrow, over neither
            val (icon, title, arrow) = listOf(R.id.icIcon, R.id.tvLabel, R.id.ivNext).map { sticky.requireViewById<View>(it) }
            assertTrue(sideBySide(icon, title, arrow))
            // The tap goes to the sticky view's first child.
            sticky.getChildAt(0).performClick()
            // The sheet is added to the page fragment's child manager, so that is where the test
            // looks for it.
            val page = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.flContainer) as FragmentProductDetails
            waitUntil { page.childFragmentManager.findFragmentByTag(PersonalizedBenefitsBottomSheet.VOUCHER_BOTTOM_PERSONALIZATION_SHEET_TAG) != null }
        } finally {
            setFlags(flags, false)
        }
    }

    /** Sets the flags as the console would. */
    private fun setFlags(keys: List<String>, on: Boolean) = remoteConfig(keys.associateWith { on })

    private fun laidOut(bar: RecyclerView): List<View> {
        bar.measure(0, 0)
        bar.layout(0, 0, 1080, 200)
        return (0 until bar.childCount).map { bar.getChildAt(it) }
    }

    private fun planBox(list: RecyclerView): CheckBox =
        rows(list).flatMap { views(it) }.filterIsInstance<CheckBox>().first { it.text == "Extra warranty, 12 months" }

    /**
     * height defaults to 6000 so that low rows such as the buy-back card get laid out.
     */
    private fun open(pnk: String, height: Int = 6000): RecyclerView {
        activity = openProductPage(pnk)
        return activity.requireViewById<RecyclerView>(R.id.rvProductDetails).also { this.height = height }
    }

    /**
     * The height rows() lays the list out at; each open() sets it again.
     */
    private var height = 6000

    /**
     * Set only by open(). Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    /** The rows laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // The list is measured, then laid out 1080 wide by height. Rows below height are not
        // created, so callers see only those that fit.
        list.measure(0, 0)
        list.layout(0, 0, 1080, height)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Depth-first walk that lists each view before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(list: RecyclerView): List<String> =
        rows(list).flatMap { views(it) }.filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }

    /**
     * A GET on the server at path, made as this test's user.
     */
    private fun read(path: String): String = server.call("GET", path, token)

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
