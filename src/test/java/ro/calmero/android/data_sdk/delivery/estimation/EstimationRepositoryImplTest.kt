/*
 * Drives the delivery estimation repository over Retrofit against a shop server that starts on a
 * free port and is installed as the network target. It covers the detailed estimate, the cases the
 * server cannot estimate, and the fast estimate for each offer. tearDown stops the server.
 */
package ro.calmero.android.data_sdk.delivery.estimation

import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimationInterval
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.remote.EstimationRemoteDsImpl
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class EstimationRepositoryImplTest {
    /**
     * JUnit builds a new instance for each test method, so these initialisers run once per test
     * and every test gets its own server.
     */
    private val server = ShopServer.start(0).also { useShopServer(it) }
    private val repository = EstimationRepositoryImpl(EstimationRemoteDsImpl(EstimationModule.provideEstimationApiService()))

    @After
    fun tearDown() = server.stop()

    /**
     * Wraps getNewDeliveryEstimation with fixed first arguments (0, "pdp", 1) and the given pairs
     * as the query map; it returns the Result unwrapped so tests can check isFailure.
     */
    private fun estimate(vararg params: Pair<String, String>) = runBlocking {
        repository.getNewDeliveryEstimation(NewDeliveryEstimationRequest(0, "pdp", 1, mapOf(*params)))
    }

    @Test
    fun newEstimationIsWorkedOutForTheOfferAndLocality() {
        // Offer 3 ships from Cluj: later to Bucuresti (locality 1) than within Cluj (locality 3), unless the earlier day
        // is a Sunday, when nothing is delivered and both arrive on the Monday.
        val far = estimate("offer_id" to "3", "locality_id" to "1").getOrThrow().data?.data!!
        val near = estimate("offer_id" to "3", "locality_id" to "3").getOrThrow().data?.data!!

        // The dates are ISO yyyy-MM-dd strings, so comparing them as strings orders them by date.
        assertTrue(near.fastestDelivery!!.start < far.fastestDelivery!!.start ||
            near.fastestDelivery!!.start == far.fastestDelivery!!.start && LocalDate.parse(far.fastestDelivery!!.start).dayOfWeek == DayOfWeek.MONDAY)
        // A missing cost becomes 0.0, so a null fails the exact match against 19.99 instead of
        // throwing.
        assertEquals(19.99, far.fastestDelivery?.cost?.total ?: 0.0, 0.0)
        // The single courier estimate must cover exactly the requested offer.
        assertEquals(listOf("3"), far.estimates?.courierEstimates?.single()?.offerIds)
        assertEquals(7, far.estimates?.courierEstimates?.single()?.vendor?.id)
        assertEquals(9.99, far.aggregatedCost?.pickup?.total ?: 0.0, 0.0)
        // From the free-delivery value on, delivery costs nothing.
        val free = estimate("products[0][offer_id]" to "3", "products[0][quantity]" to "2", "total_value" to "259.00", "locality_id" to "1")
        // The -1.0 default makes a missing cost fail rather than pass as free.
        assertEquals(0.0, free.getOrThrow().data?.data?.fastestDelivery?.cost?.total ?: -1.0, 0.0)
    }

    @Test
    fun estimationFailsWhenTheServerCannotEstimate() {
        // An unknown offer, and a request with no locality_id, both come back as failures rather
        // than as empty data.
        assertTrue(estimate("offer_id" to "404", "locality_id" to "1").isFailure)
        assertTrue(estimate("offer_id" to "3").isFailure)
    }

    @Test
    fun fastEstimationGivesEachOfferItsInterval() = runBlocking {
        // The indexed keys offer_ids[0] and offer_ids[1] send the offer ids as an array in the
        // query.
        val estimates = repository.getFastDeliveryEstimation(
            FastDeliveryEstimationRequest(mapOf("offer_ids[0]" to "1", "offer_ids[1]" to "404", "locality_id" to "3"))
        ).getOrThrow().data?.data!!.estimates

        assertEquals(setOf("1", "404"), estimates.keys)
        assertTrue(estimates["1"]!!.start.isNotEmpty())
        // An offer the server cannot estimate still gets a key, holding a default empty interval
        // rather than being dropped.
        assertEquals(DeliveryEstimationInterval(), estimates["404"])
    }
}
