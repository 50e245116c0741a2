/*
 * Exercises the pickup point repository over a real Room database and Retrofit, against a shop
 * server per test. It looks points up by locality, region and offer ids, saves a favourite and
 * reads it back. Stopping the server partway through shows that the favourite is then served from
 * local storage. tearDown closes the database and stops the server.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayModule
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsForLocalityAndRegion
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.SetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.DailyInterval
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.PickupPointRemoteDsImpl
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class PickupPointRepositoryImplTest {
    private val server = ShopServer.start(0).also { useShopServer(it) }
    private val context = RuntimeEnvironment.getApplication()
    private val db = DeliveryGatewayModule.provideDeliveryDatabase(context)
    private val repository = PickupPointRepositoryImpl(
        PickupPointModule.providePickupPointLocalDS(db.pickupPointDao(), DataStoreHelper(context, "pickup_point_test")),
        PickupPointRemoteDsImpl(PickupPointModule.providePickupPointApiService()),
    )

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    /**
     * Sends the offer as offer_ids[0]; a null list from the server fails on the !! instead of
     * passing as empty.
     */
    private fun pointsIn(locality: Int, region: Int, offer: String) = runBlocking {
        repository.getPickupPointsForLocalityAndRegion(
            GetPickupPointsForLocalityAndRegion(locality, region, mapOf("offer_ids[0]" to offer))
        ).getOrThrow().pickupPoints!!
    }

    @Test
    fun favouriteIsSavedOnTheServerFetchedOnceAndThenServedLocally() = runBlocking {
        val point = pointsIn(1, 10, "1").first { it.name == "Easybox Obor" }

        // The save goes to the server with the given referer and must succeed before the point is
        // read back.
        repository.setFavPickupPoint(SetFavPickupPoint(point, referer = "pdp")).getOrThrow()
        // This first read after saving reaches the server and keeps the answer locally.
        val fromServer = repository.getFavPickupPoints(GetFavPickupPoint).getOrThrow()
        server.stop()
        // With the server stopped, only a stored copy can answer, and it must equal what the
        // server returned.
        val fromLocal = repository.getFavPickupPoints(GetFavPickupPoint).getOrThrow()

        assertEquals(point, fromServer)
        assertEquals(fromServer, fromLocal)
    }

    @Test
    fun inactivePointIsListedButCannotBecomeTheFavourite() = runBlocking {
        // single() requires exactly one inactive point in locality 3, region 12.
        val inactive = pointsIn(3, 12, "1").single { !it.isActive }

        assertEquals("Easybox Marasti", inactive.name)
        // An inactive point is rejected with a failure rather than stored silently.
        assertTrue(repository.setFavPickupPoint(SetFavPickupPoint(inactive)).isFailure)
    }

    @Test
    fun pickupPointsForLocalityAndRegionAreFilteredByTheOffersAndMapped() {
        val points = pointsIn(1, 10, "1")

        // The server's order is kept, and the busy flags below follow the same order.
        assertEquals(listOf("Easybox Unirii", "Easybox Obor"), points.map { it.name })
        assertEquals(DailyInterval("08:00", "20:00"), points.first().weeklySchedule?.monday)
        assertEquals(listOf(true, false), points.map { it.isBusy })
        // A bulky offer doesn't fit a locker.
        assertEquals(emptyList<PickupPoint>(), pointsIn(1, 10, "2"))
    }
}
