package ro.calmero.android.cleancode.product.presentation.details._review_v2

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.features.reviews.productreview.args.ProductReviewsArgs
import ro.calmero.android.holders.Product
import shopserver.ShopServer

/** The reviews screen as product details opens it: the host, its fragment and the Hilt view model of the component. */
@RunWith(RobolectricTestRunner::class)
class ActivityProductReviewsTest {

    @Test
    fun theScreenOpensOnTheProductsReviews() {
        val intent = ActivityProductReviews.getStartIntent(RuntimeEnvironment.getApplication(), ProductReviewsArgs(Product(partNumberKey = "PHONE1"), null))
        val activity = Robolectric.buildActivity(ActivityProductReviews::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val fragment = activity.supportFragmentManager.findFragmentById(ro.calmero.android.R.id.fragmentReviewsContainer)
        assertTrue(fragment is FragmentProductReviews)
        assertTrue(fragment!!.view is ComposeView)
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
