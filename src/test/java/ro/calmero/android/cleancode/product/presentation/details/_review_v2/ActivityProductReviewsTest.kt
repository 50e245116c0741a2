/*
 * Robolectric tests that open the reviews screen against the class's shop server and check the
 * view model's state, the composed texts and the server's vote count. Before each test the data
 * sources named in guest are dropped and the core network gets this app's config; after it,
 * signOut empties the token store, so each test starts as a guest. open builds the host activity,
 * takes its fragment and keeps the fragment's view model in viewModel. awaitState then moves the
 * main looper's clock until a predicate on the UI state holds, so open must run before any
 * awaitState call.
 */
package ro.calmero.android.cleancode.product.presentation.details._review_v2

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.core.network.internal.CoreNetwork
import ro.calmero.android.features.reviews.productreview.ProductReviewsEvent
import ro.calmero.android.features.reviews.productreview.ProductReviewsUiState
import ro.calmero.android.features.reviews.productreview.ProductReviewsViewModel
import ro.calmero.android.features.reviews.productreview.args.ProductReviewsArgs
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.setNetworkConfig
import ro.calmero.android.testutil.waitUntil

/** The Compose reviews screen as the product page opens it: the host, its fragment and the component's view model, over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ActivityProductReviewsTest {

    /**
     * The Robolectric application, used only to build the start intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by open; awaitState and the assertions read it, so calling them before open throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ProductReviewsViewModel

    @Before
    fun guest() {
        dropLegacyInstances(ProductRemoteDataSource::class.java, ProductReviewRemoteDataSource::class.java)
        // the core network keeps the client an earlier test built, with that test's token stores: this app's go in
        setNetworkConfig(CoreNetwork.config)
    }

    /**
     * Stores an empty token pair after every test, so the token the like test stores cannot carry
     * into the next test.
     */
    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store("", "")

    /** Opens the screen with [intent] and keeps the view model that its screen composes with. */
    private fun open(intent: Intent = ActivityProductReviews.getStartIntent(app, ProductReviewsArgs(Product(partNumberKey = "PHONE1"), null))): FragmentProductReviews {
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // before the lookup below.
        val activity = Robolectric.buildActivity(ActivityProductReviews::class.java, intent).setup().get()
        // The cast throws if the container holds no FragmentProductReviews.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentReviewsContainer) as FragmentProductReviews
        // With the fragment as owner, the provider reads the fragment's own ViewModelStore, so it
        // returns the instance already created there rather than a new one.
        viewModel = ViewModelProvider(fragment)[ProductReviewsViewModel::class.java]
        return fragment
    }

    /** Runs the main looper, its clock moving on, until [done] holds. */
    private fun awaitState(done: (ProductReviewsUiState) -> Boolean): ProductReviewsUiState {
        // At most 300 rounds of 100 ms looper time plus a 10 ms real sleep: about 30 s of virtual
        // clock and 3 s of wall time before giving up.
        repeat(300) {
            // Advancing the clock runs delayed main-thread work such as debounces and state
            // emissions, while the real sleep lets network threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done(viewModel.uiState.value)) return viewModel.uiState.value
            Thread.sleep(10)
        }
        // The message carries the last state seen, to show how far loading got.
        throw AssertionError("state not reached: ${viewModel.uiState.value}")
    }

    /**
     * Keeps list order, so the assertions check ordering as well as membership.
     */
    private fun ProductReviewsUiState.ids() = reviews.map { it.id }

    /**
     * Reads review 12's votes straight from the server's JSON, bypassing the app; the pattern
     * depends on this exact key order, captures one digit (enough for the 0 and 1 expected) and
     * the !! throws if nothing matches.
     */
    private fun serverVotes() = Regex("\"id\":12,\"rating\":4,\"is_bought\":true,\"votes\":(\\d)")
        .find(URL(server.url("sapi") + "product/PHONE1/reviews").readText())!!.groupValues[1].toInt()

    @Test
    @Config(qualifiers = "h3000dp")
    fun theProductPageOpensTheReviewsWithTheirPictures() {
        val flag = "is_reviews_pd_simplified_enabled"
        val defaults = getRemoteConfigDefaultValues()
        // The defaults are set asynchronously, hence the wait on the adapter below.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults + (flag to true))
        try {
            waitUntil { RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean(flag) }
            val page = openProductPage("PHONE1")
            // the page's rating row
            val rows = page.requireViewById<RecyclerView>(R.id.rvProductDetails)
            waitUntil { rows.findViewById<View>(R.id.rbRating) != null }
            // The click goes to the row holding the rating bar; Robolectric records the started
            // activity instead of launching it.
            rows.findContainingItemView(rows.requireViewById(R.id.rbRating))!!.performClick()
            waitUntil { shadowOf(page).peekNextStartedActivity() != null }
            // The recorded intent is opened by hand, so the screen receives exactly the arguments
            // the product page built.
            val fragment = open(shadowOf(page).nextStartedActivity)
            // Waits for the pictures as well, since the picture count is asserted next; the server
            // lists the reviews newest id first.
            assertEquals(listOf(15, 14, 13, 12, 11), awaitState { it.reviews.isNotEmpty() && !it.isLoadingPictures }.ids())
            assertEquals(4, viewModel.uiState.value.pictures.size)
            // the rating bars, five stars first, count the page's reviews
            assertEquals(listOf(2, 1, 0, 1, 1), viewModel.uiState.value.ratingDistribution.ratings.map { it.rating })
            // Ten more 100 ms steps let composition settle before the semantics tree is read.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            // The ComposeView's first child is its Compose root, which implements ViewRootForTest;
            // unmerged nodes give each text on its own.
            val texts = ((fragment.view as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            // the screen composes with its resources (features.reviews R); the review rows lie below what Robolectric lays out
            assertTrue(texts.toString(), texts.containsAll(listOf("Reviews", "Add a review", "Search in reviews", "Filters", "Sort")))
        } finally {
            // Restores the plain defaults and waits until the flag reads false again, so later
            // tests see it off.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
            waitUntil { !RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean(flag) }
        }
    }

    @Test
    fun aTurnedScreenShowsTheReviewsOnce() {
        val screen = Robolectric.buildActivity(ActivityProductReviews::class.java,
            ActivityProductReviews.getStartIntent(app, ProductReviewsArgs(Product(partNumberKey = "PHONE1"), null))).setup()
        // Recreation restores the fragment from saved state; a count of one shows onCreate does
        // not add a second fragment.
        screen.recreate()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is FragmentProductReviews })
    }

    @Test
    fun aSortReordersTheReviewsAndATextNarrowsThemUntilItIsCleared() {
        open()
        val loaded = awaitState { it.reviews.size == 5 }
        // single throws unless exactly one sort option has this placeholder.
        viewModel.onEvent(ProductReviewsEvent.SelectSortOption(loaded.reviewsSortOptions.single { it.placeholder == "Lowest rating" }))
        // Lowest rating first; ties keep the server's order, as with 15 and 13.
        assertEquals(listOf(15, 13, 12, 11, 14), awaitState { !it.isLoadingReviews && it.reviews.isNotEmpty() }.ids())
        viewModel.onEvent(ProductReviewsEvent.QueryChanged("BATTERY"))
        assertEquals(listOf(11, 14), awaitState { !it.isLoadingReviews && it.reviews.size == 2 }.ids())
        // An empty query brings back all five reviews.
        viewModel.onEvent(ProductReviewsEvent.QueryChanged(""))
        awaitState { !it.isLoadingReviews && it.reviews.size == 5 }
    }

    @Test
    fun aGuestsLikeOpensTheSignInThenLikeAndUnlikeChangeTheCount() {
        // The host activity's shadow records the sign-in screen the like starts.
        val screen = open().requireActivity()
        awaitState { it.reviews.size == 5 }
        viewModel.onEvent(ProductReviewsEvent.Like(12))
        awaitState { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // A guest's like changes no count.
        assertEquals(0, viewModel.uiState.value.reviews.single { it.id == 12 }.votes)

        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        viewModel.onEvent(ProductReviewsEvent.Like(12))
        // Waits on both the server and the UI state, so the vote is stored and also shown as cast.
        awaitState { state -> serverVotes() == 1 && state.reviews.single { it.id == 12 }.let { it.votes == 1 && it.isVoted } }
        // A second like by the same user withdraws the vote: 1 back to 0.
        viewModel.onEvent(ProductReviewsEvent.Like(12))
        awaitState { state -> serverVotes() == 0 && state.reviews.single { it.id == 12 }.let { it.votes == 0 && !it.isVoted } }
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
