/*
 * Checks under Robolectric how FavoritesLocalDataSource answers product-key reads: first from the
 * server, then from its own cache that local adds and removes change. The fields build the whole
 * stack in order: a ShopServer, a favourites database, and a gateway that joins a local data
 * source (DAO plus a DataStoreHelper) with a remote data source over the module's API service.
 * `source` is then taken from `getInstance` on that gateway. The read use cases
 * `GetAllFavoriteProductPnksTask` and `IsProductFavoriteTask` run over `source`, and `tearDown`
 * releases the database and the server after each test.
 */
package ro.calmero.android.cleancode.favorites

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask
import ro.calmero.android.cleancode.favorites.domain.usecase.IsProductFavoriteTask
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.favorites.FavoritesGateway
import ro.calmero.android.data_sdk.favorites.FavoritesRepositoryImpl
import ro.calmero.android.data_sdk.favorites.domain.AddProductsToFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.AddRemoveProductsToFavoritesRequestBody
import ro.calmero.android.data_sdk.favorites.`FavoritesModule_Companion_ProvideFavoritesApiService$data_sdk_releaseFactory`
import ro.calmero.android.data_sdk.favorites.`FavoritesModule_Companion_ProvideFavoritesDao$data_sdk_releaseFactory`
import ro.calmero.android.data_sdk.favorites.`FavoritesModule_Companion_ProvideFavoritesDatabase$data_sdk_releaseFactory`
import ro.calmero.android.data_sdk.favorites.`FavoritesModule_Companion_ProvideFavoritesLocalDS$data_sdk_releaseFactory`
import ro.calmero.android.data_sdk.favorites.remote.FavoritesRemoteDsImpl
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class FavoritesLocalDataSourceTest {

    /**
     * Property initializers run from top to bottom, so the server is started on port 0 (a free
     * port) and passed to useShopServer before the gateway and its API service below are built.
     */
    private val server = ShopServer.start(0).also { useShopServer(it) }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own database, and tearDown
     * closes it.
     */
    private val db = `FavoritesModule_Companion_ProvideFavoritesDatabase$data_sdk_releaseFactory`.`provideFavoritesDatabase$data_sdk_release`(context)
    /**
     * The gateway is wired by hand: FavoritesRepositoryImpl gets a local data source (DAO over
     * `db`, plus a DataStoreHelper under the name "favorites_test") and a remote data source over
     * the API service.
     */
    private val gateway = FavoritesGateway(
        FavoritesRepositoryImpl(
            `FavoritesModule_Companion_ProvideFavoritesLocalDS$data_sdk_releaseFactory`.`provideFavoritesLocalDS$data_sdk_release`(
                `FavoritesModule_Companion_ProvideFavoritesDao$data_sdk_releaseFactory`.`provideFavoritesDao$data_sdk_release`(db),
                DataStoreHelper(context, "favorites_test"),
            ),
            FavoritesRemoteDsImpl(`FavoritesModule_Companion_ProvideFavoritesApiService$data_sdk_releaseFactory`.`provideFavoritesApiService$data_sdk_release`()),
        )
    )
    // the source keeps its first instance, which an earlier test may have built on another gateway
    private val source = dropLegacyInstances(FavoritesLocalDataSource::class.java).let { FavoritesLocalDataSource.getInstance(gateway) }

    @After
    fun tearDown() {
        // The database is closed before the server stops; both were opened by this instance's
        // initializers.
        db.close()
        server.stop()
    }

    @Test
    fun productKeysComeFromTheServerOnceThenFromTheCacheTheAppEdits() {
        // addProducts is suspending, so it runs inside runBlocking. getOrThrow makes a failed add
        // fail the test here, before any read.
        runBlocking { gateway.addProducts(AddProductsToFavoriteRequest(listOf("P1"), AddRemoveProductsToFavoritesRequestBody(listOf("P1")))).getOrThrow() }
        // This is the first read after the server add: the expected ["P1"] can only come from the
        // server.
        assertEquals(listOf("P1"), GetAllFavoriteProductPnksTask(source).buildUseCaseSingle(null).blockingGet())

        // From now on the cache answers: local changes show, the server's list does not.
        source.addProducts(null, null, null, listOf(Product(partNumberKey = "P2"))).blockingAwait()
        // The three leading nulls are passed as they are; only the products' partNumberKey values
        // matter to the cache here.
        source.removeProducts(null, null, null, listOf(Product(partNumberKey = "P1"))).blockingAwait()

        // After adding P2 and removing P1 locally, the read gives ["P2"], not the server's ["P1"].
        assertEquals(listOf("P2"), GetAllFavoriteProductPnksTask(source).buildUseCaseSingle(null).blockingGet())
        val isFavourite = IsProductFavoriteTask(source)
        // IsProductFavoriteTask answers from the same edited cache: P2 true, P1 false.
        assertTrue(isFavourite.buildUseCaseSingle(IsProductFavoriteTask.Params("P2")).blockingGet())
        assertFalse(isFavourite.buildUseCaseSingle(IsProductFavoriteTask.Params("P1")).blockingGet())

        // An empty cache fails the read rather than give an empty list.
        source.removeProducts(null, null, null, listOf(Product(partNumberKey = "P2"))).blockingAwait()
        // test() attaches a TestObserver and await() blocks until the Single ends; the check is on
        // the exact error message.
        source.getAllProductPnks().test().await().assertError { it.message == "Data is null or empty" }
    }
}
