package ro.calmero.android.data_sdk.favorites

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.CoreModule_ProvideDataStoreFactory
import ro.calmero.android.data_sdk.favorites.domain.AddFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.AddProductsToFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.AddRemoveProductsToFavoritesRequestBody
import ro.calmero.android.data_sdk.favorites.domain.DeleteFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.GetAllProductsPnkRequest
import ro.calmero.android.data_sdk.favorites.domain.GetFavoriteListByHashRequest
import ro.calmero.android.data_sdk.favorites.domain.GetFavoriteListsRequest
import ro.calmero.android.data_sdk.favorites.domain.GetProductsFromFavoriteListIdRequest
import ro.calmero.android.data_sdk.favorites.domain.MoveFavoriteProductsRequestBody
import ro.calmero.android.data_sdk.favorites.domain.MoveProductsFromFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.RemoveProductsFromFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.UpdateFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.remote.FavoritesRemoteDsImpl
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class FavoritesGatewayTest {

    private val server = ShopServer.start(0).also { useShopServer(it) }
    private val context = RuntimeEnvironment.getApplication()
    private val db = `FavoritesModule_Companion_ProvideFavoritesDatabase$data_sdk_releaseFactory`.`provideFavoritesDatabase$data_sdk_release`(context)
    private val gateway: FavoritesGatewayApi = FavoritesGateway(
        FavoritesRepositoryImpl(
            `FavoritesModule_Companion_ProvideFavoritesLocalDS$data_sdk_releaseFactory`.`provideFavoritesLocalDS$data_sdk_release`(
                `FavoritesModule_Companion_ProvideFavoritesDao$data_sdk_releaseFactory`.`provideFavoritesDao$data_sdk_release`(db),
                CoreModule_ProvideDataStoreFactory.provideDataStore(context),
            ),
            FavoritesRemoteDsImpl(`FavoritesModule_Companion_ProvideFavoritesApiService$data_sdk_releaseFactory`.`provideFavoritesApiService$data_sdk_release`()),
        )
    )

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    private fun body(vararg pnks: String, listId: String? = null) = AddRemoveProductsToFavoritesRequestBody(pnks.toList(), listId)

    @Test
    fun listsAreCreatedRenamedFilledMovedAndDeleted() = runBlocking {
        val gifts = gateway.addFavoriteList(AddFavoriteListRequest("Gifts")).getOrThrow().data!!.data!!
        val renamed = gateway.updateFavoriteList(UpdateFavoriteListRequest(gifts.id!!, "Birthday")).getOrThrow().data!!.data!!
        assertEquals("Birthday", renamed.name)

        gateway.addProducts(AddProductsToFavoriteRequest(listOf("P1", "P2", "P3"), body("P1", "P2", "P3", listId = gifts.id))).getOrThrow()
        gateway.removeProducts(RemoveProductsFromFavoriteRequest(listOf("P3"), body("P3"))).getOrThrow()
        val default = gateway.getFavoriteList(GetFavoriteListsRequest()).getOrThrow().data!!.data!!.items.first { it.isDefault }
        gateway.moveProductsFromFavoriteList(MoveProductsFromFavoriteListRequest(gifts.id!!, MoveFavoriteProductsRequestBody(default.id!!, listOf("P2")))).getOrThrow()

        val page = gateway.getProductsFromFavoriteListId(GetProductsFromFavoriteListIdRequest(gifts.id!!, 0, 10)).getOrThrow().data!!.data!!
        assertEquals(listOf("P1"), page.items.map { it.pnk })
        val shared = gateway.getFavoriteListByHash(GetFavoriteListByHashRequest(gifts.hash!!, 0, 10)).getOrThrow().data!!.data!!
        assertEquals(listOf("P1"), shared.products)
        assertEquals(setOf("P1", "P2"), gateway.getAllProductsPnk(GetAllProductsPnkRequest()).getOrThrow().data!!.data!!.items.map { it.pnk }.toSet())

        gateway.deleteFavoriteList(DeleteFavoriteListRequest(gifts.id!!)).getOrThrow()
        val lists = gateway.getFavoriteList(GetFavoriteListsRequest()).getOrThrow().data!!.data!!.items
        assertEquals(listOf(default.id), lists.map { it.id })
        assertTrue(gateway.deleteFavoriteList(DeleteFavoriteListRequest(default.id!!)).isFailure)
    }

    @Test
    fun productKeysComeFromTheCacheUntilItIsReplaced() = runBlocking {
        gateway.addProducts(AddProductsToFavoriteRequest(listOf("P1"), body("P1"))).getOrThrow()
        assertEquals(listOf("P1"), gateway.getAllProductsPnk(GetAllProductsPnkRequest()).getOrThrow().data!!.data!!.items.map { it.pnk })

        // The server changes, the cache does not until the app updates it.
        gateway.addProducts(AddProductsToFavoriteRequest(listOf("P2"), body("P2"))).getOrThrow()
        assertEquals(listOf("P1"), gateway.getAllProductsPnk(GetAllProductsPnkRequest()).getOrThrow().data!!.data!!.items.map { it.pnk })
        gateway.updateProductsPnkCache(AddProductsToFavoriteRequest(listOf("P2"), body())).getOrThrow()
        gateway.updateProductsPnkCache(RemoveProductsFromFavoriteRequest(listOf("P1"), body())).getOrThrow()
        assertEquals(listOf("P2"), gateway.getAllProductsPnk(GetAllProductsPnkRequest()).getOrThrow().data!!.data!!.items.map { it.pnk })
        assertTrue(gateway.updateProductsPnkCache(GetFavoriteListsRequest()).isFailure)
    }
}
