/*
 * Tests the home and product-page recommendation rows end to end under Robolectric against the
 * class's ShopServerRule server. Rows are loaded through the real repository or the dynamic-URL
 * recommendations task, handed to a HomeContentAdapter in a RecyclerView on a bare activity, laid
 * out by hand and read through their view ids. Taps reach the events list through the adapter's
 * ProductRecommendationListener, and impressions reach the tracked list through the tracking
 * listener. Legacy kept instances are dropped before each test, so they are rebuilt for the
 * current server. The last test opens the full product page instead.
 */
package ro.calmero.android.cleancode.recommendations_v2

import android.app.Activity
import android.os.Looper
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideGetDynamicUrlRecommendationsTask
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeFlashDealsItem
import ro.calmero.android.cleancode.home.data.model.HomeRemoteConfigItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.v2.AppNotificationListener
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetDynamicUrlRecommendationsTask
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.holders.Product
import ro.calmero.android.cleancode.ui.ListingAddToFavoriteView
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.AdapterProductDetailsContent
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.list.ViewRecommendationsList
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.waitOffLooper
import ro.calmero.android.testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class HomeRecommendationRowsTest {

    /**
     * Tap records, as "open <part number> <position>" or "favourite <part number> <checked>".
     */
    private val events = mutableListOf<String>()
    /**
     * Impression records: "row <alias>" for a row, and the bare part number for each product. Ad
     * impressions and product clicks are not recorded.
     */
    private val tracked = mutableListOf<String>()
    private val tracker = object : RecommendationTrackingListener {
        override fun trackRecImpression(recIndex: Int, trackingAlias: String?) { tracked.add("row $trackingAlias") }
        override fun trackProductImpression(product: ProductRecommendationItem, rec: Recommendations) { tracked.add(product.product.partNumberKey) }
        override fun trackAdImpression(product: ProductRecommendationItem, rec: Recommendations) {}
        override fun trackProductClick(product: Product, productIndex: Int, recIndex: Int, trackingAlias: String?) {}
    }
    /**
     * The home list from the latest firstRow call, kept so the impression test can notify it and
     * lay it out again. It is null until firstRow runs.
     */
    private var list: RecyclerView? = null

    // the legacy ApiService keeps the first instance it builds, on an older server
    @Before
    fun dropOldService() = dropLegacyInstances()

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }

    /**
     * Every callback is a no-op except the product recommendation listener, which writes to
     * events, and trackingListener, which writes to tracked.
     */
    private fun adapter() = HomeContentAdapter(
        onBannerSelectedFn = { _, _ -> }, onBannerImpressionFn = { _, _ -> }, homeBillboardActions = {},
        onCategoryClickedFn = {},
        appNotificationListener = object : AppNotificationListener {
            override fun onDismiss(appNotificationItem: InAppNotificationItem) {}
            override fun seeDetails(appNotificationItem: InAppNotificationItem) {}
        },
        flashDealsTimerListener = object : FlashDealsTimerView.TimerListener { override fun onComplete() {} },
        productRecommendationListener = object : ProductRecommendationListener {
            override fun onFavoriteRecommendationsClick(isChecked: Boolean, recProduct: ProductRecommendationItem, position: Int) {
                events.add("favourite ${recProduct.product.partNumberKey} $isChecked")
            }
            override fun onProductRecommendationsClick(recProduct: ProductRecommendationItem, position: Int) {
                events.add("open ${recProduct.product.partNumberKey} $position")
            }
            override fun onAddToCartRecommendationsClick(recProduct: ProductRecommendationItem) {}
        },
        onRecommendationsViewMoreClickFn = { _, _ -> }, onFlashDealsViewMoreClickFn = { _, _ -> }, trackingListener = tracker,
        onClickVoucherFn = { _, _ -> }, onDominantColorReadyFn = {}, onHorizontalCategoryClickedFn = { _, _ -> },
        onStoriesClickFn = { _, _ -> }, onClickDeliveryEstimationLocation = {}, onInteractionWidgetClickFn = {}
    )

    /** The product names of the first row that the home list draws, and that row. */
    private fun flashDeals(): HomeFlashDealsItem {
        // The cast makes a failed call end the test with a ClassCastException.
        val response = runBlocking { Injection.provideHomeRepository().getFlashDeals() } as ApiResult.Success
        // The mapper result is mapped at index 0 as FlashDeals. The !! fails the test if the
        // mapper returns null.
        return HomeFlashDealsItem(RecommendationsEntityMapper.fromEntity(response.data.data, 0, RecommendationsViewType.FlashDeals)!!)
    }

    /** The rows that a home recommendation card (zone home_mapp, position 1) becomes, drawn as the view type asks. */
    private fun recommendationCard(viewType: DefaultViewType?): List<DisplayableHomeItem> {
        // The task below takes this item's urlPath and queryParams, not the raw string.
        val card = HomeRemoteConfigItem("recommendation", "/recommendations/by-zone-position?zone=home_mapp&position=1&identifier=0")
        var rows: List<DisplayableHomeItem>? = null
        // The task runs on the trampoline scheduler, which queues work on the current thread. The
        // result still arrives only through the observer, so rows is polled below.
        provideGetDynamicUrlRecommendationsTask(Schedulers.trampoline()).execute(
            KtDisposableSingleObserver(onSuccess = { rows = it }),
            GetDynamicUrlRecommendationsTask.Params(card.urlPath, card.queryParams, null, listOf("PHONE2"), false, viewType, false)
        )
        // Waits off the main looper until the observer has set rows, up to the given limit. After
        // that, rows!! cannot be null.
        waitOffLooper(10_000) { rows != null }
        return rows!!
    }

    /** The first row that the home list draws of these items. */
    private fun firstRow(items: List<DisplayableHomeItem>): View {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each call builds a fresh adapter and activity, so rows from an earlier call do not carry
        // over.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = adapter().apply { setData(items) } }
        activity.setContentView(list)
        this.list = list
        // measure(0, 0) passes an unspecified spec. The 1080x1920 layout then gives the list a
        // phone-sized box, so its first rows are actually created.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Runs the work posted during binding, so the row is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // This is the first laid-out child, which is null if nothing was drawn.
        return list.getChildAt(0)
    }

    private fun show(items: List<DisplayableHomeItem>): Pair<List<String>, RecyclerView> {
        val row = firstRow(items)
        // A row either holds rvRecommendationsList directly or wraps its product list two levels
        // inside flRecommendationsContent. The fallback casts and throws if neither shape matches.
        val products = (row as ViewGroup).findViewById<RecyclerView>(R.id.rvRecommendationsList)
            ?: (row.findViewById<ViewGroup>(R.id.flRecommendationsContent)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        // The product list needs its own layout to create item views. Only the items that fit in
        // 1080x600 exist, so names covers just those.
        products.measure(0, 0); products.layout(0, 0, 1080, 600)
        // Reads the names in child order. A child without tvProductName fails the !!.
        val names = (0 until products.childCount).map { products.getChildAt(it).findViewById<TextView>(R.id.tvProductName)!!.text.toString() }
        return names to products
    }

    @Test
    fun aHomeRecommendationCardShowsTheInStockProductsOfItsZonePositionAndOpensThem() {
        // A null view type leaves the task's default row style.
        val (names, products) = show(recommendationCard(null))
        assertEquals(listOf("Telefon Nova X 128GB", "Telefon Orion 5 64GB"), names)
        assertEquals("1999.99 Lei", products.getChildAt(0).findViewById<TextView>(R.id.tvProductPrice)!!.text.toString())
        // The second card is PHONE2, the key passed as a favourite in recommendationCard.
        assertTrue(products.getChildAt(1).findViewById<android.widget.CheckBox>(R.id.cbFavorite)!!.isChecked)
        products.getChildAt(0).performClick()
        // The first card is PHONE1 at position 0.
        assertEquals(listOf("open PHONE1 0"), events)
    }

    // a full-width row draws its products as the listing's cards
    @Test
    fun aFullGridRowShowsItsProductsInTwoColumnsWithTheirFavouriteMarksAndReportsTaps() {
        // FullGrid rows draw their products in rvRecommendationsFull, not in the lists that show
        // reads.
        val products = firstRow(recommendationCard(DefaultViewType.FullGrid)).findViewById<RecyclerView>(R.id.rvRecommendationsFull)!!
        // A 1600-tall box lets both grid cards be created.
        products.measure(0, 0); products.layout(0, 0, 1080, 1600)

        assertEquals(2, (products.layoutManager as GridLayoutManager).spanCount)
        val cards = (0 until products.childCount).map { products.getChildAt(it) }
        assertEquals(listOf("Telefon Nova X 128GB", "Telefon Orion 5 64GB"), cards.map { it.findViewById<TextView>(R.id.tv_listing_product_name)!!.text.toString() })
        // The first card, PHONE1, is not a favourite, and the second one is.
        assertFalse(cards[0].findViewById<ListingAddToFavoriteView>(R.id.ivListingProductFavorite)!!.isSelected)
        assertTrue(cards[1].findViewById<ListingAddToFavoriteView>(R.id.ivListingProductFavorite)!!.isSelected)
        // the marks tell the two states apart: grey, then red
        assertEquals(listOf(0xFFBDBDBD.toInt(), 0xFFE53935.toInt()), cards.map {
            (it.findViewById<ListingAddToFavoriteView>(R.id.ivListingProductFavorite)!!.drawable.current as GradientDrawable).color!!.defaultColor })

        // Tapping the whole card opens it with its adapter position, which is 1. Tapping the
        // unselected mark on card 0 asks for a favourite with isChecked true.
        cards[1].performClick()
        cards[0].findViewById<ListingAddToFavoriteView>(R.id.ivListingProductFavorite)!!.performClick()
        assertEquals(listOf("open PHONE2 1", "favourite PHONE1 true"), events)
    }

    @Test
    fun theFlashDealsRowShowsTheDiscountedProductsInStockWithItsCountdown() {
        // Flash deals come from the repository, not the task. Four products fit in the 600-tall
        // box.
        val (names, products) = show(listOf(flashDeals()))
        assertEquals(listOf("Telefon Nova X 128GB", "Laptop Vega 15 16GB RAM", "Televizor Vega 55 4K", "Casti Orion Buds"), names)
        // The product list's parent is the row view that holds the countdown.
        val row = products.parent as View
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.flashDealsTimerView)!!.visibility)
    }

    @Test
    fun productImpressionsOfARowWaitUntilTheRowItselfIsInView() {
        show(listOf(flashDeals()))
        // Binding and drawing alone report nothing: row and product impressions wait for the
        // in-viewport signal.
        assertEquals(emptyList<String>(), tracked)

        // The IN_VIEW_PORT payload marks row 0 as on screen. The new layout and the idle looper
        // let the RecyclerView rebind it with that payload.
        list!!.adapter!!.notifyItemChanged(0, HomeContentAdapter.Payload.IN_VIEW_PORT)
        list!!.measure(0, 0); list!!.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // The row is reported first under its alias, then each product in row order.
        assertEquals(listOf("row home_flash_deals", "PHONE1", "LAPTOP1", "TV1", "HEADSET1"), tracked)
    }

    // the product page asks for a recommendation slot when its placeholder comes on screen
    @Test
    fun theSimilarProductsRowFillsItsSlotAndOpensAProduct() {
        // The product page goes through these classes as well, so their kept instances are dropped
        // together with the default ones.
        dropLegacyInstances(ProductRemoteDataSource::class.java, FavoritesRepository::class.java,
            InAppNotificationsRepository::class.java, InAppNotificationsRemoteDataSource::class.java)
        val activity = openProductPage("PHONE1")
        val list = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // Searches the view tree depth first for the first ViewRecommendationsList and returns its
        // first drawn card. It returns null while none is drawn.
        fun card(view: View): View? = when (view) {
            is ViewRecommendationsList -> view.recyclerView.getChildAt(0)
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { card(view.getChildAt(it)) }
            else -> null
        }
        // The adapter's Recommendations entries, in page order.
        fun rows() = (list.adapter as AdapterProductDetailsContent).items.filterIsInstance<Recommendations>()
        // Each poll lays the page out 20,000 tall, so the recommendation placeholder far down
        // falls inside the laid-out area and the slot gets requested. The wait ends only when the
        // row is titled and a card is drawn.
        waitUntil {
            list.measure(0, 0); list.layout(0, 0, 1080, 20_000)
            rows().firstOrNull()?.title == "Similar products" && card(list) != null
        }
        // slot 1, the page's first: the same category's other products in stock
        assertEquals(listOf("PHONE2"), rows().first().recProducts.map { it.product.partNumberKey })

        // The tap starts an activity rather than reporting to a listener, so the started intent is
        // read back and its extras parsed as ProductArgs.
        card(list)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("PHONE2", ProductArgs.fromBundle(opened.extras).product.partNumberKey)
    }
}
