/*
 * Tests the location repository with real sources on both sides: a Room delivery database plus a
 * DataStore locally, and Retrofit plus the platform Geocoder remotely, all against a shop server
 * per test. The one DataStore instance fills all three DataStore slots of the local source.
 * Stopping the server partway through shows which answers come from local storage.
 */
package ro.calmero.android.data_sdk.delivery.location

import android.location.Geocoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayModule
import ro.calmero.android.data_sdk.delivery.location.domain.GetDeliveryPointsLocalities
import ro.calmero.android.data_sdk.delivery.location.domain.GetFavoriteLocalityRequest
import ro.calmero.android.data_sdk.delivery.location.domain.GetLocalityByIdRequest
import ro.calmero.android.data_sdk.delivery.location.domain.GetRegions
import ro.calmero.android.data_sdk.delivery.location.domain.Region
import ro.calmero.android.data_sdk.delivery.location.remote.LocationRemoteDsImpl
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class LocationRepositoryImplTest {
    private val server = ShopServer.start(0).also { useShopServer(it) }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Created for each test instance and closed in tearDown, together with the server.
     */
    private val db = DeliveryGatewayModule.provideDeliveryDatabase(context)
    private val dataStore = DataStoreHelper(context, "location_test")
    private val repository = LocationRepositoryImpl(
        LocationModule.provideLocationLocalDS(db.localityDao(), dataStore, db.regionDao(), dataStore, db.postalCodeDao(), dataStore),
        LocationRemoteDsImpl(LocationModule.provideLocationApiService(), Geocoder(context)),
    )

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    @Test
    fun regionsComeFromTheServerOnceAndThenFromTheDatabase() = runBlocking {
        val first = repository.getRegions(GetRegions).getOrThrow()
        // Any further server call would now fail, so a successful second read proves the regions
        // came from the database.
        server.stop()
        val second = repository.getRegions(GetRegions).getOrThrow()

        assertEquals(Region(12, "Cluj", 1), first.single { it.name == "Cluj" })
        // Compared as sets, since the database may return the regions in a different order.
        assertEquals(first.toSet(), second.toSet())
    }

    @Test
    fun localityFoundByIpBecomesTheStoredFavourite() = runBlocking {
        // The locality comes from the server's IP lookup and is saved as the favourite in the same
        // call.
        val found = repository.getLocalityByIpAndSetToFavorite(GetLocalityByIdRequest).getOrThrow()
        val favourite = repository.getFavoriteLocality(GetFavoriteLocalityRequest).getOrThrow()

        assertEquals("Bucuresti", found.name)
        // The stored favourite equals the found locality except that isFavorite is set.
        assertEquals(found.copy(isFavorite = true), favourite)
        assertEquals(Region(10, "Bucuresti", 2), favourite.region)
    }

    @Test
    fun deliveryPointLocalitiesLeaveOutLockersForBulkyOffers() = runBlocking {
        // Maps each locality to its name and pickup point count, so whole lists can be compared
        // directly.
        fun localities(offer: String) = runBlocking {
            repository.getDeliveryPointsLocalities(GetDeliveryPointsLocalities(10, mapOf("offer_ids[0]" to offer)))
                .getOrThrow().map { it.name to it.pickupPointsCount }
        }

        assertEquals(listOf("Bucuresti" to 2), localities("1"))
        // For offer 2 the list is empty: localities are dropped rather than listed with a count of
        // zero.
        assertEquals(emptyList<Pair<String, Int>>(), localities("2"))
    }
}
