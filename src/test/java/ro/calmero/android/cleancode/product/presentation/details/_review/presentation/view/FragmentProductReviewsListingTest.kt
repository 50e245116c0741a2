/*
 * Opens a product page, taps its rating row, and tests the reviews listing fragment that opens in
 * the page's place. openListing waits step by step for the rating row, then the fragment's view,
 * then the listing's items, because each one arrives asynchronously. One test checks the item
 * order and the like button, first as a guest and then signed in. The other applies the rating
 * filter through its dialog, once with matches and once with none.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductFeedback
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.EmptyStateFilterModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.AdapterProductReviewsListing
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.sideBySide
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.waitUntil

/** The legacy reviews listing of a product, opened from the product page, over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FragmentProductReviewsListingTest {

    @Before
    fun legacyStackOnThisServer() {
        // The product and review sources and the user repository are dropped, so each is built
        // again against this class's server.
        dropLegacyInstances(ProductRemoteDataSource::class.java, ProductReviewRemoteDataSource::class.java, UserRepository::class.java)
    }

    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store("", "")

    @Test
    fun theReviewsFollowTheRatingCardAndALikeAsksAGuestToSignInThenVotes() {
        val (activity, rv) = openListing("LAPTOP1")
        val adapter = rv.adapter as AdapterProductReviewsListing
        val items = adapter.items
        // The listing starts with the rating card, then the filter row, then the reviews. Three
        // items mean this product has exactly one review here.
        assertEquals(listOf(ProductFeedback::class, FilterHolderModel::class, Review::class), items.map { it::class })
        assertEquals("Fast", (items[2] as Review).title)

        // Exact measure specs give the list room to bind the review at position 2.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        val row = rv.findViewHolderForAdapterPosition(2)!!.itemView
        // Both the like and the comment buttons of the review row are on screen.
        assertEquals(listOf(true, true), listOf(R.id.btnLikeReview, R.id.btnCommentReview).map { row.requireViewById<View>(it).isShown })
        row.findViewById<View>(R.id.btnLikeReview)!!.performClick()
        // Polls for up to ten seconds, idling the main looper so the click's queued work can start
        // the sign-in. nextStartedActivity is consumed on read, so the loop stops at the first
        // intent it sees.
        val deadline = System.currentTimeMillis() + 10_000
        var started = shadowOf(activity).nextStartedActivity
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(LoginActivity::class.java.name, started!!.component!!.className)

        // signed in, the like votes the review: its row and the server count it
        TokenStoreImpl.getSapiTokenInstance().store("token-mihai", "")
        // The same row is clicked again, now with a token stored.
        row.findViewById<View>(R.id.btnLikeReview)!!.performClick()
        // Waits until the adapter's review counts one vote and is marked as voted.
        waitUntil { (adapter.items[2] as Review).let { it.votes == 1 && it.isVoted } }
        // The server's own JSON for review 21 now reports one vote. The match depends on the
        // fields appearing in exactly this order.
        assertEquals(true, URL(server.url("sapi") + "product/LAPTOP1/reviews").readText().contains("\"id\":21,\"rating\":4,\"is_bought\":true,\"votes\":1"))
    }

    @Test
    fun theFilterDialogKeepsOnlyTheChosenRating() {
        val (_, rv) = openListing("PHONE1")
        val adapter = rv.adapter as AdapterProductReviewsListing
        // the row's two buttons, side by side, each with its word
        val row = rv.findViewHolderForAdapterPosition(1)!!.itemView
        // The filter and sort labels of the filter row at position 1.
        val (filter, sort) = listOf(R.id.tvFilter, R.id.tvSort).map { row.requireViewById<TextView>(it) }
        assertEquals(listOf("Filters", "Newest"), listOf(filter.text.toString(), sort.text.toString()))
        assertTrue(sideBySide(filter, sort))
        filter.performClick()
        // findFragment walks up from the list to the fragment that owns its view. That fragment's
        // child manager holds the dialog.
        val fragment = rv.findFragment<FragmentProductReviewsListing>()
        // Idling the main looper lets the dialog's transaction run before the dialog is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("ReviewsFilterDialog") as ReviewsFilterDialog
        val apply = dialog.binding.tvApply

        // each choice carries its word, and apply waits for a change
        assertEquals(listOf("All ratings", "5 stars", "Apply", false), listOf(dialog.binding.rbAllReviews.text, dialog.binding.rbFiveStarReviews.text, apply.text, apply.isEnabled).map { if (it is CharSequence) it.toString() else it })
        // Picking a rating enables apply. The titles are compared sorted, so the order of the two
        // five-star reviews does not matter.
        dialog.binding.rbFiveStarReviews.performClick()
        apply.performClick()
        waitUntil { adapter.items.filterIsInstance<Review>().map { it.title }.sorted() == listOf("Great phone", "Love it") }

        // a rating no review has: the headers stay, with the row that says nothing matches
        rv.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<TextView>(R.id.tvFilter).performClick()
        // Idled again so the reopened dialog is attached before its binding is used.
        shadowOf(Looper.getMainLooper()).idle()
        (fragment.childFragmentManager.findFragmentByTag("ReviewsFilterDialog") as ReviewsFilterDialog).binding.run {
            // Three stars matches none of this product's reviews.
            rbThreeStarReviews.performClick()
            tvApply.performClick()
        }
        // No review is left, and the last item is the empty-state row that follows the headers.
        waitUntil { adapter.items.none { it is Review } && adapter.items.last() is EmptyStateFilterModel }
    }

    /** The product page's rating row opens the listing in the page's place; the listing is returned once its reviews arrived. */
    private fun openListing(pnk: String): Pair<ActivityProductDetails, RecyclerView> {
        val activity = openProductPage(pnk)
        val page = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // The rating bar exists only once the page's details have loaded and the row holding it is
        // bound.
        waitUntil { page.findViewById<View>(R.id.rbRating) != null }
        // The click goes to the whole item view that contains the rating bar, not to the bar
        // itself.
        page.findContainingItemView(page.requireViewById(R.id.rbRating))!!.performClick()
        // Waiting for a fragment that has a view ensures its RecyclerView can be looked up.
        waitUntil { activity.supportFragmentManager.fragments.any { it is FragmentProductReviewsListing && it.view != null } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FragmentProductReviewsListing>().single()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rvProductReviews)!!
        // At least three items cover the card, the filter row and one review. The holder at
        // position 1 must also be bound, because the filter test reads its buttons.
        waitUntil { rv.adapter!!.itemCount >= 3 && rv.findViewHolderForAdapterPosition(1) != null }
        return activity to rv
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
