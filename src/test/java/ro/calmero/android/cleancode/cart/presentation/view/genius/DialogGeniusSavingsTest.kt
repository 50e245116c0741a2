package ro.calmero.android.cleancode.cart.presentation.view.genius

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer

/** The product page of a signed-in user shows the Genius savings dialog with the shop's texts; its button opens the Genius page. */
@RunWith(RobolectricTestRunner::class)
class DialogGeniusSavingsTest {

    @Before
    fun signIn() {
        dropLegacyInstances(ProductRemoteDataSource::class.java, UserRepository::class.java, FavoritesRepository::class.java,
            FavoritesLocalDataSource::class.java, FavoritesRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, ProductReviewRemoteDataSource::class.java)
        CartRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store("token-" + System.nanoTime(), "")
    }

    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun theProductPageShowsTheGeniusSavingsAndTheButtonOpensTheGeniusPage() {
        val app = RuntimeEnvironment.getApplication()
        val args = ProductArgs.create(Product(partNumberKey = "PHONE1"), destinationType = ProductDetailsDestinationType.Standalone)
        val activity: FragmentActivity = Robolectric.buildActivity(ActivityProductDetails::class.java,
            ActivityProductDetails.getStartIntent(app, args)).setup().get()

        var dialog: DialogGeniusSavings? = null
        waitUntil {
            dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<DialogGeniusSavings>().firstOrNull { it.view != null }
            dialog != null
        }
        val view = dialog!!.requireView()
        assertEquals("Genius", view.requireViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Free delivery, even under 250 lei", view.requireViewById<TextView>(R.id.tvHeadLine).text.toString())

        view.requireViewById<android.view.View>(R.id.btnShowGeniusOffer).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertEquals("https://www.shop.example/genius?ref=savings_modal_genius", opened.getStringExtra(WebViewActivity.EXTRA_URL))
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
