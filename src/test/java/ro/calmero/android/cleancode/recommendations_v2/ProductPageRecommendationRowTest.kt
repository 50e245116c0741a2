package ro.calmero.android.cleancode.recommendations_v2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.AdapterProductDetailsContent
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.list.ViewRecommendationsList
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer

/** The product page's recommendation slots: a slot is asked for when its placeholder comes on screen. */
@RunWith(RobolectricTestRunner::class)
class ProductPageRecommendationRowTest {

    @Test
    fun theSimilarProductsRowFillsItsSlotAndOpensAProduct() {
        dropLegacyInstances(ProductRemoteDataSource::class.java, FavoritesRepository::class.java,
            InAppNotificationsRepository::class.java, InAppNotificationsRemoteDataSource::class.java)
        val args = ProductArgs.create(Product(partNumberKey = "PHONE1"), destinationType = ProductDetailsDestinationType.Standalone)
        val activity = Robolectric.buildActivity(ActivityProductDetails::class.java,
            ActivityProductDetails.getStartIntent(RuntimeEnvironment.getApplication(), args)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        fun card(view: View): View? = when (view) {
            is ViewRecommendationsList -> view.recyclerView.getChildAt(0)
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { card(view.getChildAt(it)) }
            else -> null
        }
        fun rows() = (list.adapter as AdapterProductDetailsContent).items.filterIsInstance<Recommendations>()
        waitUntil {
            list.measure(0, 0); list.layout(0, 0, 1080, 20_000)
            rows().firstOrNull()?.title == "Similar products" && card(list) != null
        }
        // slot 1, the page's first: the same category's other products in stock
        assertEquals(listOf("PHONE2"), rows().first().recProducts.map { it.product.partNumberKey })

        card(list)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("PHONE2", ProductArgs.fromBundle(opened.extras).product.partNumberKey)
    }

    companion object {
        private lateinit var server: ShopServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ShopServer.start(0)
            System.setProperty(EmagApp.SHOP_HOST, server.url("mapi").removeSuffix("mapi/"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(EmagApp.SHOP_HOST)
            server.stop()
        }
    }
}
