/*
 * Runs the review use cases against the test shop server in sequence. One user adds a review, then
 * both the product's listing and the author's own listing are read back. Next, a second user's
 * edit is refused, and an edit of an unknown id fails. The signed-in user is switched by storing a
 * different token between steps, so each request is made as whoever holds the token at that
 * moment. Every use case returns a Single that blockingGet waits on.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideGetProductReviewsTask
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.AddReviewRequestEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances

/** Adding, editing and listing an author's product reviews over the legacy API, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProductReviewTasksTest {

    @Before
    fun legacyStackOnThisServer() {
        // the legacy stack and the remote source keep the first instance they build, on an older server
        dropLegacyInstances(ProductReviewRemoteDataSource::class.java)
    }

    /**
     * The second argument of store is left empty.
     */
    private fun signIn(token: String) = TokenStoreImpl.getSapiTokenInstance().store(token, "")

    @Test
    fun anAddedReviewIsListedWithItsAuthorsAndOnlyItsAuthorEditsIt() {
        // One remote source serves every task. It is fetched after the drop in the setup, so it is
        // built anew.
        val repository = ProductReviewRemoteDataSource.getInstance(Injection.provideApiService())
        signIn("token-ana")
        // The two nulls of the request stay unset. data.review is the review as the server returns
        // it, carrying its new id and its author's hash.
        val added = AddProductReviewTask(repository).buildUseCaseSingle(AddProductReviewTask.Params(
            "LAPTOP1", AddReviewRequestEntity("Quiet", "Silent fans, sharp screen", 5, null, null)
        )).blockingGet().data.review!!

        // Page 0, 10 per page, 100x100 images. A count of 2 means the product already held one
        // review, and the new one is listed first.
        val listing = provideGetProductReviewsTask(null, null)
            .buildUseCaseSingle(GetProductReviewsTask.Params("LAPTOP1", 0, 10, "100x100", null)).blockingGet().data.data!!
        assertEquals(2, listing.count)
        assertEquals("Quiet" to added.id, listing.reviews!!.first().let { it.title to it.id })
        // the author's reviews, by the hash that the review names
        val ofAuthor = GetOtherUserReviewsTask(repository).buildUseCaseSingle(
            GetOtherUserReviewsTask.Params(added.user!!.hash!!, 0, 10, "100x100")).blockingGet().data.data!!
        // That author has only the review just added.
        assertEquals(listOf(added.id), ofAuthor.reviews!!.map { it.id })

        // From here on, a different user holds the token.
        signIn("token-dan")
        val refused = EditReviewTask(repository).buildUseCaseSingle(EditReviewTask.Params(
            added.id.toString(), AddReviewRequestEntity("Loud", "Fans too loud", 1, null, null), "review"
        )).blockingGet().data
        // The refusal arrives as data, with code 403 and one error notification, not as an error
        // of the Single. Otherwise blockingGet would throw.
        assertEquals(403, refused.code)
        assertEquals("You can only edit your own review", refused.notifications.error.single().message)
        // An id that no review has gives 404.
        val unknown = EditReviewTask(repository).buildUseCaseSingle(EditReviewTask.Params(
            "999", AddReviewRequestEntity("Loud", "Fans too loud", 1, null, null), "review")).blockingGet().data
        assertEquals(404, unknown.code)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
