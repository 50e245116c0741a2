/*
 * Runs product details use cases end to end against the server that ShopServerRule starts once for
 * the class: loading a product, counting its active viewers, and voting on an answer. Each use
 * case comes from a _common.di provider and runs through buildUseCaseSingle(...).blockingGet(), so
 * results are checked synchronously. Before each test, dropLegacyInstances discards cached
 * instances so they are rebuilt for this server. Sign-in means storing a token in TokenStoreImpl's
 * SAPI instance before the calls it should cover.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.provideDeleteAnswerVoteTask
import ro.calmero.android.cleancode._common.di.provideGetProductActiveViewersTask
import ro.calmero.android.cleancode._common.di.provideGetProductDetailsTask
import ro.calmero.android.cleancode._common.di.provideVoteAnswerTask
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.DeleteAnswerVoteTask
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.VoteAnswerTask
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/** The details page's product and how many people look at it, over the legacy API from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GetProductDetailsTaskTest {

    @Before
    fun legacyStackOnThisServer() {
        // the legacy stack and the remote source keep the first instance they build, on an older server
        dropLegacyInstances(ProductRemoteDataSource::class.java)
    }

    /**
     * Loads a product by part number key with a fixed referer, empty tracking params and image
     * size "720x720", then unwraps the result down to the response wrapper that carries code and
     * data.
     */
    private fun load(pnk: String) = provideGetProductDetailsTask(null, null).buildUseCaseSingle(
        GetProductDetailsTask.Params(pnk, RefererProd.Builder().url("https://www.shop.example/search").build(),
            ProductTrackingQueryParams.Builder().build(), "720x720")
    ).blockingGet().data

    @Test
    fun theProductComesWithItsNamePriceAndPicturesAndAnUnknownOneWithNone() {
        val product = load("PHONE1").data!!
        assertEquals("Telefon Nova X 128GB", product.name)
        // The price is a Double, so it is compared within 0.001.
        assertEquals(1999.99, product.offer.price!!.current, 0.001)
        assertEquals(3, product.imageGallery!!.size)
        // The requested size shows up as the query size=720x720 on each image URL.
        assertEquals("https://static.shop.example/products/phone1/1.jpg?size=720x720",
            product.image!!.images!!.single().url)

        val unknown = load("NOPE1")
        // Because blockingGet returned, the Single did not fail: an unknown key comes back as code
        // 404 with null data.
        assertEquals(404, unknown.code)
        assertNull(unknown.data)
    }

    @Test
    fun theActiveViewersAreTheSessionsThatOpenedTheProductLately() {
        // Ana opens PHONE2 once and Dan twice, and the count expected below is 2, so Dan's second
        // load adds no viewer.
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        load("PHONE2")
        TokenStoreImpl.getSapiTokenInstance().store("token-dan", "")
        load("PHONE2")
        load("PHONE2")
        fun viewers(pnk: String) = provideGetProductActiveViewersTask()
            .buildUseCaseSingle(GetProductActiveViewersTask.Params(pnk)).blockingGet().data!!.userCount
        assertEquals(2, viewers("PHONE2"))
        // LAPTOP2 was never loaded here, so it has 0 viewers.
        assertEquals(0, viewers("LAPTOP2"))
    }

    @Test
    fun aUserVotesAnAnswerOfTheProductsFirstQuestionHelpfulOnceAndTakesTheVoteBack() {
        TokenStoreImpl.getSapiTokenInstance().store("token-ion", "")
        // Takes the first answer of PHONE1's first question, which starts with no votes.
        val answer = load("PHONE1").data!!.feedback.questions!!.firstQuestion!!.answers!!.first()
        assertEquals(0, answer.votes)
        fun vote() = provideVoteAnswerTask().buildUseCaseSingle(VoteAnswerTask.Params(answer.id.toString())).blockingGet().data
        fun unvote() = provideDeleteAnswerVoteTask().buildUseCaseSingle(DeleteAnswerVoteTask.Params(answer.id.toString())).blockingGet().data

        val voted = vote().data!!
        assertEquals(1, voted.votes)
        assertEquals(true, voted.currentCustomerHasVoted)
        // A second vote by the same user is refused, so isRequestSuccessful is false.
        assertFalse(vote().isRequestSuccessful())
        // Taking the vote back returns the count to 0. A second unvote also fails, since no vote
        // is left to delete.
        assertEquals(0, unvote().data!!.votes)
        assertFalse(unvote().isRequestSuccessful())
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
