package ro.calmero.android.data_sdk.delivery.location

import android.location.Geocoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.CoreModule
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayDB
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayModule
import ro.calmero.android.data_sdk.delivery.DeliveryTestServer
import ro.calmero.android.data_sdk.delivery.location.domain.GetFavoriteLocalityRequest
import ro.calmero.android.data_sdk.delivery.location.domain.GetLocalityByIdRequest
import ro.calmero.android.data_sdk.delivery.location.domain.GetRegions
import ro.calmero.android.data_sdk.delivery.location.domain.Region
import ro.calmero.android.data_sdk.delivery.location.remote.LocationRemoteDsImpl

@RunWith(RobolectricTestRunner::class)
class LocationRepositoryImplTest {
    private lateinit var server: DeliveryTestServer
    private lateinit var db: DeliveryGatewayDB
    private lateinit var repository: LocationRepositoryImpl

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        server = DeliveryTestServer()
        db = DeliveryGatewayModule.provideDeliveryDatabase(context)
        val dataStore = CoreModule.provideDataStore(context)
        repository = LocationRepositoryImpl(
            LocationModule.provideLocationLocalDS(db.localityDao(), dataStore, db.regionDao(), dataStore, db.postalCodeDao(), dataStore),
            LocationRemoteDsImpl(LocationModule.provideLocationApiService(), Geocoder(context)),
        )
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    @Test
    fun regionsComeFromTheServerOnceAndThenFromTheDatabase() = runBlocking {
        server.respond = { 200 to """{"data":[{"id":1,"name":"Cluj","pickup_points":4},{"id":2,"name":"Iasi"}]}""" }

        val first = repository.getRegions(GetRegions).getOrThrow()
        server.respond = { 500 to "" }
        val second = repository.getRegions(GetRegions).getOrThrow()

        assertEquals(listOf(Region(1, "Cluj", 4), Region(2, "Iasi")), first)
        assertEquals(first.toSet(), second.toSet())
        assertEquals(1, server.requests.size)
    }

    @Test
    fun localityFoundByIpBecomesTheStoredFavourite() = runBlocking {
        server.respond = {
            200 to """{"data":{"id":3,"name":"Cluj-Napoca","zip_code":"400001","region":{"id":1,"name":"Cluj"}}}"""
        }

        val found = repository.getLocalityByIpAndSetToFavorite(GetLocalityByIdRequest).getOrThrow()
        val favourite = repository.getFavoriteLocality(GetFavoriteLocalityRequest).getOrThrow()

        assertEquals("GET /locations/localities/by-ip", server.requests.single())
        assertEquals(found.copy(isFavorite = true), favourite)
        assertEquals(Region(1, "Cluj"), favourite.region)
    }
}
