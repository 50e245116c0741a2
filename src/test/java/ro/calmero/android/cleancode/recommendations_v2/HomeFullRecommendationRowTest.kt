package ro.calmero.android.cleancode.recommendations_v2

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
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
import ro.calmero.android.cleancode._common.di.provideGetDynamicUrlRecommendationsTask
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeRemoteConfigItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.v2.AppNotificationListener
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetDynamicUrlRecommendationsTask
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.ui.ListingAddToFavoriteView
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances

/** A full-width recommendation row on home draws its products as the listing's cards (issues 8, 10). */
@RunWith(RobolectricTestRunner::class)
class HomeFullRecommendationRowTest {

    private val events = mutableListOf<String>()

    @Before
    fun dropOldService() = dropLegacyInstances()

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }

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
        onRecommendationsViewMoreClickFn = { _, _ -> }, onFlashDealsViewMoreClickFn = { _, _ -> },
        onClickVoucherFn = { _, _ -> }, onDominantColorReadyFn = {}, onHorizontalCategoryClickedFn = { _, _ -> },
        onStoriesClickFn = { _, _ -> }, onClickDeliveryEstimationLocation = {}, onInteractionWidgetClickFn = {}
    )

    @Test
    fun aFullGridRowShowsItsProductsInTwoColumnsWithTheirFavouriteMarksAndReportsTaps() {
        val card = HomeRemoteConfigItem("recommendation", "/recommendations/by-zone-position?zone=home_mapp&position=1&identifier=0")
        var rows: List<DisplayableHomeItem>? = null
        provideGetDynamicUrlRecommendationsTask(Schedulers.trampoline()).execute(
            KtDisposableSingleObserver(onSuccess = { rows = it }),
            GetDynamicUrlRecommendationsTask.Params(card.urlPath, card.queryParams, null, listOf("PHONE2"), false, DefaultViewType.FullGrid, false)
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (rows == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = adapter().apply { setData(rows!!) } }
        activity.setContentView(list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val products = list.getChildAt(0).findViewById<RecyclerView>(R.id.rvRecommendationsFull)!!
        products.measure(0, 0); products.layout(0, 0, 1080, 1600)

        assertEquals(2, (products.layoutManager as GridLayoutManager).spanCount)
        val cards = (0 until products.childCount).map { products.getChildAt(it) }
        assertEquals(listOf("Telefon Nova X 128GB", "Telefon Orion 5 64GB"), cards.map { it.findViewById<TextView>(R.id.tv_listing_product_name)!!.text.toString() })
        assertFalse(cards[0].findViewById<ListingAddToFavoriteView>(R.id.ivListingProductFavorite)!!.isSelected)
        assertTrue(cards[1].findViewById<ListingAddToFavoriteView>(R.id.ivListingProductFavorite)!!.isSelected)

        cards[1].performClick()
        cards[0].findViewById<ListingAddToFavoriteView>(R.id.ivListingProductFavorite)!!.performClick()
        assertEquals(listOf("open PHONE2 1", "favourite PHONE1 true"), events)
    }
}
