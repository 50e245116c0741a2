/*
 * Builds the campaign badges listing straight from its start intent, with two banners and a
 * product, so no server is involved. It checks each row's text, that the link for more is hidden
 * on the banner without a deep link, and that tapping it on the banner with one starts the web
 * view with that link.
 */
package ro.calmero.android.cleancode.product.presentation.details._badges

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsCampaignBadges
import ro.calmero.android.holders.OfferBanner
import ro.calmero.android.holders.Product

/** The campaign badges listing shows every banner; only one with a deep link offers "more", which opens its link. */
@RunWith(RobolectricTestRunner::class)
class ActivityCampaignBadgesListingTest {

    @Test
    fun eachBannerIsListedAndMoreOpensItsLink() {
        val banners = listOf(
            OfferBanner(text = "Free delivery this week"),
            OfferBanner(text = "Gift voucher", deepLink = "https://www.example.org/campaign/gift")
        )
        val intent = ActivityCampaignBadgesListing.getStartIntent(
            RuntimeEnvironment.getApplication(), ProductDetailsCampaignBadges(banners), Product().apply { partNumberKey = "PNK1" }
        )
        val screen = Robolectric.buildActivity(ActivityCampaignBadgesListing::class.java, intent).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rvBadges)
        // Rows exist only after a layout pass, so the list is measured and laid out before view
        // holders are asked for.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Free delivery this week", first.requireViewById<TextView>(R.id.tvBadgeText).text.toString())
        // The first banner has no deep link, so its link for more is GONE, not just invisible.
        assertEquals(View.GONE, first.requireViewById<View>(R.id.tvBadgeMore).visibility)

        // Position 1 is the banner that has a deep link.
        list.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<View>(R.id.tvBadgeMore).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // The link reaches the web view under the extra key "next".
        assertEquals("https://www.example.org/campaign/gift", opened.getStringExtra("next"))
    }
}
