package ro.calmero.android.data_sdk.delivery.pickuppoint

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.CoreModule
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayDB
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayModule
import ro.calmero.android.data_sdk.delivery.DeliveryTestServer
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsForLocalityAndRegion
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.SetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.DailyInterval
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.PickupPointRemoteDsImpl

@RunWith(RobolectricTestRunner::class)
class PickupPointRepositoryImplTest {
    private lateinit var server: DeliveryTestServer
    private lateinit var db: DeliveryGatewayDB
    private lateinit var repository: PickupPointRepositoryImpl

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        server = DeliveryTestServer()
        db = DeliveryGatewayModule.provideDeliveryDatabase(context)
        repository = PickupPointRepositoryImpl(
            PickupPointModule.providePickupPointLocalDS(db.pickupPointDao(), CoreModule.provideDataStore(context)),
            PickupPointRemoteDsImpl(PickupPointModule.providePickupPointApiService()),
        )
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    @Test
    fun favouriteIsSavedOnTheServerFetchedOnceAndThenServedLocallyWhenTheServerFails() = runBlocking {
        var favouriteKey = ""
        server.respond = { request ->
            when (request) {
                "POST /account/pickup-points/favorite" -> 200 to """{"data":null}"""
                "GET /account/pickup-points/favorite" ->
                    200 to """{"data":{"data":{"id":"7","name":"Easybox Mall","common_key":"$favouriteKey","is_active":1}}}"""
                else -> 404 to ""
            }
        }

        repository.setFavPickupPoint(SetFavPickupPoint(PickupPoint(id = "7", commonKey = "ck-7"), referer = "pdp")).getOrThrow()
        favouriteKey = Regex("\"common_key\":\"([^\"]*)\"").find(server.bodies.last())!!.groupValues[1]
        val fromServer = repository.getFavPickupPoints(GetFavPickupPoint).getOrThrow()
        server.respond = { 500 to "" }
        val fromLocal = repository.getFavPickupPoints(GetFavPickupPoint).getOrThrow()

        assertEquals(listOf("pdp"), server.headers.first()["Referer"])
        assertEquals("ck-7", fromServer.commonKey)
        assertEquals(fromServer, fromLocal)
        assertEquals(1, server.requests.count { it == "GET /account/pickup-points/favorite" })
    }

    @Test
    fun pickupPointsForLocalityAndRegionAreAskedWithTheirFiltersAndMapped() = runBlocking {
        server.respond = {
            200 to """{"data":{"data":[{"id":"1","name":"Office","is_active":1,"high_demand":true,
                "schedule":{"monday":{"start":"09:00:00","end":"18:30:00"}}}]}}"""
        }

        val points = repository.getPickupPointsForLocalityAndRegion(
            GetPickupPointsForLocalityAndRegion(localityId = 5, regionId = 2, offerIds = mapOf("offer_ids[0]" to "99"))
        ).getOrThrow().pickupPoints!!

        val request = server.requests.single()
        assertTrue(request, request.startsWith("GET /delivery-points/by-location?"))
        assertTrue(request, listOf("locality=5", "region=2", "offer_ids[0]=99").all { it in request })
        assertEquals("Office", points.single().name)
        assertEquals(DailyInterval("09:00", "18:30"), points.single().weeklySchedule?.monday)
        assertEquals(true, points.single().isActive && points.single().isBusy)
    }
}
