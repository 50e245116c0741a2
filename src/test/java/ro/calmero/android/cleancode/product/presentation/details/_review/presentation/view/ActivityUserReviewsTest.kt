/*
 * Opens the user reviews screen, the review form and the comments screen against the test shop
 * server. Each test runs as a guest or signs in as a different user by storing a token. open()
 * builds the listing for a hash, or for the signed-in user when given null, and waits until a
 * Review has arrived. The tests then read the adapter's items, whose first entry is the user
 * header. Writing and editing go through the add-review screen, and each result is checked by
 * opening the listing anew. Legacy singletons are dropped before each test, and the token is
 * cleared after it.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.AddReviewRequestEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.AddProductReviewTask
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.AdapterProductReviewsListing
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.comments.ActivityReviewComments
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The reviews one user wrote: another user's by hash, and the signed-in user's own, over the stand-in server; writing and editing one, and commenting on one. */
@RunWith(RobolectricTestRunner::class)
class ActivityUserReviewsTest {

    @Before
    fun legacyStackOnThisServer() {
        // The review source and the user repository are dropped too, so both are built again
        // against this class's server.
        dropLegacyInstances(ProductReviewRemoteDataSource::class.java, UserRepository::class.java)
    }

    /**
     * Storing an empty token signs out.
     */
    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store("", "")

    /**
     * Returns the activity together with its listing adapter. It waits for an actual Review among
     * the items, not just any item, before the tests read them.
     */
    private fun open(userHash: String?): Pair<ActivityUserReviews, AdapterProductReviewsListing> {
        val activity = Robolectric.buildActivity(ActivityUserReviews::class.java,
            ActivityUserReviews.getStartIntent(RuntimeEnvironment.getApplication(), null, userHash)).setup().get()
        val adapter = activity.requireViewById<RecyclerView>(R.id.rvUserReviews).adapter as AdapterProductReviewsListing
        waitUntil { adapter.items.any { it is Review } }
        return activity to adapter
    }

    @Test
    fun anAuthorsReviewsAreListedUnderTheirHeaderAndAGuestsLikeAsksToSignIn() {
        // the hash that the product's reviews give the author, as the listing hands it on
        val items = JSONObject(URL(server.url("sapi") + "product/PHONE1/reviews").readText()).getJSONObject("data").getJSONArray("items")
        val hash = (0 until items.length()).map { items.getJSONObject(it).getJSONObject("user") }
            .first { it.getString("name") == "Ana Pop" }.getString("hash")
        val (activity, adapter) = open(hash)

        // The first item is the author header, holding the name and that author's review count, 1
        // here.
        val header = adapter.items.first() as ProductReviewUser
        assertEquals("Ana Pop" to 1, header.name to header.count)
        assertEquals(listOf("Great phone"), adapter.items.filterIsInstance<Review>().map { it.title })

        val rv = activity.requireViewById<RecyclerView>(R.id.rvUserReviews)
        // Exact measure specs of 1080 by 4000 give the list room to bind the review at position 1,
        // right after the header.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        // As a guest, liking the review starts the sign-in screen instead of voting.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnLikeReview)!!.performClick()
        var started: Intent? = null
        // nextStartedActivity is consumed on read, so the first non-null result is kept and not
        // read again.
        waitUntil { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(LoginActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun withNoHashTheSignedInUserSeesOnlyTheirOwnReviews() {
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        // The review is added directly through the use case, so the listing has exactly one review
        // of this user to show.
        AddProductReviewTask(ProductReviewRemoteDataSource.getInstance(Injection.provideApiService())).buildUseCaseSingle(
            AddProductReviewTask.Params("LAPTOP1", AddReviewRequestEntity("Quiet", "Silent fans, sharp screen", 5, null, null))).blockingGet()

        val (_, adapter) = open(null)
        // Only the review this user wrote is listed, and none by other authors.
        assertEquals(listOf("Quiet"), adapter.items.filterIsInstance<Review>().map { it.title })
        // under the name of the user's account, as the review shows it
        assertEquals(listOf("Ana Popescu", "Ana Popescu"), listOf((adapter.items.first() as ProductReviewUser).name,
            adapter.items.filterIsInstance<Review>().single().user?.name))
    }

    @Test
    fun aReviewWrittenOnItsScreenReachesTheShopAndIsEditedThere() {
        TokenStoreImpl.getSapiTokenInstance().store("token-dan", "")
        // Fills the title, taps send and waits for the screen to finish. Finishing is what marks
        // success, since on a refusal the screen stays open.
        fun send(screen: AddReviewActivity, title: String) {
            screen.requireViewById<EditText>(R.id.etAddReviewTitle).setText(title)
            screen.requireViewById<View>(R.id.btnAddReviewSend).performClick()
            waitUntil { screen.isFinishing }
        }
        // Opened blank from the main page, for a product given only by its part number key.
        val write = Robolectric.buildActivity(AddReviewActivity::class.java, AddReviewActivity.getStartIntent(
            RuntimeEnvironment.getApplication(), Product(partNumberKey = "TV1"), AddReviewStartingFlow.MAIN_PAGE_BLANK)).setup().get()
        // with no stars the shop refuses it, and the screen stays open with the error
        write.requireViewById<View>(R.id.btnAddReviewSend).performClick()
        waitUntil { write.requireViewById<TextView>(R.id.tvAddReviewError).text == "The review could not be sent" }
        // The refusal leaves the screen open, which is how send() tells failure from success.
        assertEquals(false, write.isFinishing)
        // Stars and content are set here, and send() fills in the title.
        write.requireViewById<RatingBar>(R.id.rbAddReviewRating).rating = 4f
        write.requireViewById<EditText>(R.id.etAddReviewContent).setText("Good colours")
        send(write, "Bright")
        // The listing is opened anew to read the review as the shop now stores it. single() also
        // shows that this user has no other review.
        val written = open(null).second.items.filterIsInstance<Review>().single()
        assertEquals(listOf("Bright", "Good colours", 4), listOf(written.title, written.content, written.rating))

        // the user's own review opens filled in, and the title changed is sent as an edit
        send(Robolectric.buildActivity(AddReviewActivity::class.java,
            AddReviewActivity.getStartIntent(RuntimeEnvironment.getApplication(), written)).setup().get(), "Very bright")
        // After the edit, still one review: only the title changed, while content and rating are
        // kept.
        val edited = open(null).second.items.filterIsInstance<Review>().single()
        assertEquals(listOf("Very bright", "Good colours", 4), listOf(edited.title, edited.content, edited.rating))
    }

    /** The product page and its reviews send a guest to the sign-in before the form; a review link does the same. */
    @Test
    fun aReviewLinkOpensTheFormForASignedInUserAndTheSignInForAGuest() {
        // Follows the add-review deep link from the application context and returns the class of
        // the activity it started. peek only checks that the start is queued, then
        // nextStartedActivity takes it.
        fun follow(): String? {
            DeepLinkHandler.open(RuntimeEnvironment.getApplication(), "emag://product/TV1/add-review")
            waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className
        }
        // As a guest, the link leads to the sign-in screen.
        assertEquals(LoginActivity::class.java.name, follow())
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        // Once a token is stored, the same link opens the form.
        assertEquals(AddReviewActivity::class.java.name, follow())
    }

    @Test
    fun aCommentWrittenUnderAReviewIsShownUnderIt() {
        TokenStoreImpl.getSapiTokenInstance().store("token-ion", "")
        // A review of this user is added first, so the listing below has exactly one review to
        // open comments for.
        AddProductReviewTask(ProductReviewRemoteDataSource.getInstance(Injection.provideApiService())).buildUseCaseSingle(
            AddProductReviewTask.Params("PHONE2", AddReviewRequestEntity("Loud", "Clear speaker", 4, null, null))).blockingGet()
        val review = open(null).second.items.filterIsInstance<Review>().single()
        val screen = Robolectric.buildActivity(ActivityReviewComments::class.java,
            ActivityReviewComments.getStartIntent(RuntimeEnvironment.getApplication(), review)).setup().get()
        val comments = screen.requireViewById<LinearLayout>(R.id.llReviewComments)
        // A new review opens with no comment rows.
        assertEquals(0, comments.childCount)
        // an empty comment is refused, with the error under the field
        screen.requireViewById<View>(R.id.btnReviewCommentSend).performClick()
        waitUntil { screen.requireViewById<TextView>(R.id.tvReviewCommentError).text == "The comment could not be sent" }

        screen.requireViewById<EditText>(R.id.etReviewComment).setText("Agreed, very clear")
        screen.requireViewById<View>(R.id.btnReviewCommentSend).performClick()
        // The comment row appears only once the shop has accepted the comment.
        waitUntil { comments.childCount == 1 }
        // The row's text ends with the comment, after a line break. What comes before that break
        // is not checked here.
        assertEquals(true, (comments.getChildAt(0) as TextView).text.endsWith("\nAgreed, very clear"))
        // The toolbar counts the comments, one now.
        assertEquals("Comments (1)", screen.requireViewById<Toolbar>(R.id.toolbar).title.toString())
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
