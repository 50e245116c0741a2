/*
 * Builds the product gateway by hand from the generated module factories, around a Room database
 * and a named DataStore, and checks review filtering, sorting, paging and voting against the shop
 * server. JUnit makes a new instance for each test, so each test starts its own server and
 * database, and tearDown closes both. The reviews helper asks for product PHONE1 with page size 2,
 * image size 200x200 and the given filter map, blocking and unwrapping the payload.
 */
package ro.calmero.android.data_sdk.product

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.product.productreviews.`ProductReviewsModule_Companion_ProvideProductReviewsApiService$data_sdk_releaseFactory` as ApiServiceFactory
import ro.calmero.android.data_sdk.product.productreviews.`ProductReviewsModule_Companion_ProvideProductReviewsDao$data_sdk_releaseFactory` as DaoFactory
import ro.calmero.android.data_sdk.product.productreviews.`ProductReviewsModule_Companion_ProvideProductReviewsLocalDS$data_sdk_releaseFactory` as LocalDSFactory
import ro.calmero.android.data_sdk.product.productreviews.ProductReviewsRepositoryImpl
import ro.calmero.android.data_sdk.product.productreviews.domain.GetProductReviewsRequest
import ro.calmero.android.data_sdk.product.productreviews.domain.VoteProductReviewRequest
import ro.calmero.android.data_sdk.product.productreviews.remote.ProductReviewsRemoteDsImpl
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class ProductGatewayTest {

    /**
     * Property initializers run in order, so useShopServer is applied before the gateway below
     * builds its API service.
     */
    private val server = ShopServer.start(0).also { useShopServer(it) }
    private val context = RuntimeEnvironment.getApplication()
    private val db = `ProductGatewayModule_Companion_ProvideProductDatabase$data_sdk_releaseFactory`.`provideProductDatabase$data_sdk_release`(context)
    /**
     * Typed as ProductGatewayApi, so the tests call only what the interface offers.
     */
    private val gateway: ProductGatewayApi = ProductGateway(
        ProductReviewsRepositoryImpl(
            LocalDSFactory.`provideProductReviewsLocalDS$data_sdk_release`(DaoFactory.`provideProductReviewsDao$data_sdk_release`(db), DataStoreHelper(context, "product_gateway_test")),
            ProductReviewsRemoteDsImpl(ApiServiceFactory.`provideProductReviewsApiService$data_sdk_release`()),
        )
    )

    @After
    fun tearDown() {
        // The database is closed before the server stops.
        db.close()
        server.stop()
    }

    private fun reviews(page: Int, filters: Map<String, String>) =
        runBlocking { gateway.getProductReviews(GetProductReviewsRequest("PHONE1", page, 2, "200x200", filters)).getOrThrow().data!! }

    @Test
    fun reviewsAreFilteredSortedPagedAndVoted() = runBlocking {
        // The filter map keys are passed as query names: tag 2, sorted by rating in descending
        // order.
        val screen = mapOf("filters[tag_id]" to "2", "sort[rating]" to "desc")
        val first = reviews(0, screen)
        // count is the total number of matches, 3, while a page holds at most 2. Page 0 holds 14
        // and 12, and page 2 holds 15.
        assertEquals(3, first.count)
        assertEquals(listOf(14, 12), first.reviews.map { it.id })
        assertEquals(listOf(15), reviews(2, screen).reviews.map { it.id })
        // The picture filter combined with the text search leaves only review 11.
        val withPictures = reviews(0, mapOf("filters[has_picture]" to "1", "filters[search][all_fields]" to "BATTERY")).reviews
        assertEquals(listOf(11), withPictures.map { it.id })
        assertEquals(listOf(11), reviews(0, mapOf("filters[is_bought]" to "1", "filters[rating]" to "5")).reviews.map { it.id })
        // The second picture's url, and the dimensions of its first image, which match the
        // requested 200x200.
        assertEquals(listOf("https://static.shop.example/reviews/11/2.jpg", "200x200"), withPictures[0].pictures[1].let { listOf(it.url, it.images!![0].dimensions) })

        // The first vote gives 1 vote and marks the review voted. A second vote fails, and so does
        // unvoting a review that is already unvoted.
        val voted = gateway.voteProductReview(VoteProductReviewRequest(12, "200x200")).getOrThrow().data!!
        assertEquals(1 to true, voted.votes to voted.isVoted)
        assertTrue(gateway.voteProductReview(VoteProductReviewRequest(12, "200x200")).isFailure)
        val unVoted = gateway.unVoteProductReview(VoteProductReviewRequest(12, "200x200")).getOrThrow().data!!
        assertEquals(0 to false, unVoted.votes to unVoted.isVoted)
        assertTrue(gateway.unVoteProductReview(VoteProductReviewRequest(12, "200x200")).isFailure)
    }
}
