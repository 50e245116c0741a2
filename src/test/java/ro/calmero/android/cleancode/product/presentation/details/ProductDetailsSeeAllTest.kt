/*
 * Runs two product-details flows under Robolectric against the class's shop server: the laptop
 * page's campaign banner card with its see-all screen, and the phone's questions list switching to
 * one question's answers. Each flow lays out a RecyclerView by hand so its rows exist, waits on
 * the data with waitUntil and taps a view. It then reads the intent Robolectric recorded for the
 * tap, since no activity is actually launched.
 */
package ro.calmero.android.cleancode.product.presentation.details

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._badges.ActivityCampaignBadgesListing
import ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view.FragmentProductQuestions
import ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view.adapter.AdapterAnswers
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.ActivityUserReviews
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.waitUntil

/** The offer's campaign banners on the product page, whose "see all" lists them; a question's answers, whose authors open their reviews. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsSeeAllTest {

    @Before
    fun onThisServer() = dropLegacyInstances(ProductRemoteDataSource::class.java)

    @Test
    fun theOffersCampaignBannersShowAndSeeAllListsThem() {
        val page = openProductPage("LAPTOP1")
        val rows = page.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // RecyclerView creates row views only during layout, so the lambda measures and lays out
        // the list at 1080 by 5000 on every call; the badges card, bound once the page's data
        // arrives, is found only on a later call and is null until then.
        val card = { rows.measure(0, 0); rows.layout(0, 0, 1080, 5000); rows.findViewById<TextView>(R.id.tvCampaignBadges) }
        waitUntil { card() != null }
        // Both banner texts are expected in one TextView, joined by a newline.
        assertEquals("Back to school: 10% off laptops\nFree bag with every laptop", card()!!.text.toString())
        rows.requireViewById<View>(R.id.btnCampaignBadgesSeeAll).performClick()
        // nextStartedActivity takes the recorded intent off the queue, and building the listing
        // from it checks the extras the page really sent.
        val listing = Robolectric.buildActivity(ActivityCampaignBadgesListing::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEquals("LAPTOP1", listing.product.partNumberKey)
        assertEquals(2, listing.adapter.itemCount)
    }

    @Test
    fun aQuestionsAnswersAreListedAndAnAuthorOpensTheReviewsTheyWrote() {
        // commitNow runs the transaction at once, so the fragment's view is in place before the
        // list is looked up.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentProductQuestions.newInstance("PHONE1")).commitNow()
        val list = { activity.requireViewById<RecyclerView>(R.id.rvQuestions).apply { measure(0, 0); layout(0, 0, 1080, 3000) } }
        waitUntil { list().adapter!!.itemCount == 2 }
        list().getChildAt(0).requireViewById<View>(R.id.tvAddOrViewAnswers).performClick()
        // the first question's two answers, in the questions' place
        waitUntil { list().adapter is AdapterAnswers && list().childCount == 2 }
        list().getChildAt(1).requireViewById<View>(R.id.tvUser).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityUserReviews::class.java.name, opened.component!!.className)
        // The author is sent as Integer.toHexString of the name's String.hashCode rather than the
        // name, so the expected extra is built the same way.
        assertEquals(Integer.toHexString("Ana Pop".hashCode()), opened.getStringExtra(ActivityUserReviews.EXTRA_USER_HASH))
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
