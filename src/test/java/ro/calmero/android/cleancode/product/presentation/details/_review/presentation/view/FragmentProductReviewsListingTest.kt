package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductFeedback
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.AdapterProductReviewsListing
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer

/** The legacy reviews listing of a product, as the product page shows it, over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FragmentProductReviewsListingTest {

    @Before
    fun legacyStackOnThisServer() {
        dropLegacyInstances(ProductReviewRemoteDataSource::class.java)
    }

    @Test
    fun theReviewsFollowTheRatingCardAndAGuestsLikeAsksForSignIn() {
        val activity = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = FragmentProductReviewsListing.newInstance(Product(partNumberKey = "LAPTOP1", name = "Laptop"), RedirectReview(), null)
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rvProductReviews)!!
        val adapter = rv.adapter as AdapterProductReviewsListing

        val end = System.currentTimeMillis() + 10_000
        while (adapter.itemCount < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val items = adapter.items
        assertEquals(listOf(ProductFeedback::class, FilterHolderModel::class, Review::class), items.map { it::class })
        assertEquals("Fast", (items[2] as Review).title)

        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        val row = rv.findViewHolderForAdapterPosition(2)!!.itemView
        row.findViewById<View>(R.id.btnLikeReview)!!.performClick()
        val end2 = System.currentTimeMillis() + 10_000
        var started = shadowOf(activity).nextStartedActivity
        while (started == null && System.currentTimeMillis() < end2) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(LoginActivity::class.java.name, started!!.component!!.className)
    }

    companion object {
        private lateinit var server: ShopServer

        // Before the application is created, so EmagApp points the app at the stand-in server.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ShopServer.start(0)
            System.setProperty(EmagApp.SHOP_HOST, server.url("mapi").removeSuffix("mapi/"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(EmagApp.SHOP_HOST)
        }
    }
}
