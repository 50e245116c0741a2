/*
 * Drives the favourites gateway end to end through AppGatewayTest's favoritesGateway. Each call's
 * Result is unwrapped with getOrThrow and its nested data with !!, so a failed call or an absent
 * payload stops the test at that step. The first test takes one list through create, rename, fill,
 * remove, move, page, lookup by hash and delete, and every later step uses the id and hash from
 * the create step. The second test shows that getAllProductsPnk answers from a key cache that
 * changes only through updateProductsPnkCache.
 */
package ro.calmero.android.data_sdk.favorites

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.data_sdk.AppGatewayTest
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

/** The favourites gateway as the app's code outside Hilt gets it: from the component's FavoritesEntryPoint. */
@RunWith(RobolectricTestRunner::class)
class FavoritesGatewayTest : AppGatewayTest() {
    /**
     * A getter rather than a stored value, so favoritesGateway is read on every use instead of
     * once when the test object is built.
     */
    private val gateway get() = favoritesGateway

    /**
     * Builds the body from the given keys. listId defaults to null, which every call here uses
     * except the add into Gifts.
     */
    private fun body(vararg pnks: String, listId: String? = null) = AddRemoveProductsToFavoritesRequestBody(pnks.toList(), listId)

    @Test
    fun listsAreCreatedRenamedFilledMovedAndDeleted() = runBlocking {
        // The created list's id and hash feed every later call, so a response without a payload
        // fails here.
        val gifts = gateway.addFavoriteList(AddFavoriteListRequest("Gifts")).getOrThrow().data!!.data!!
        val renamed = gateway.updateFavoriteList(UpdateFavoriteListRequest(gifts.id!!, "Birthday")).getOrThrow().data!!.data!!
        assertEquals("Birthday", renamed.name)

        // P1, P2 and P3 go into Gifts. P3 is then removed and P2 moved to the default list, which
        // leaves only P1 in Gifts.
        gateway.addProducts(AddProductsToFavoriteRequest(listOf("P1", "P2", "P3"), body("P1", "P2", "P3", listId = gifts.id))).getOrThrow()
        gateway.removeProducts(RemoveProductsFromFavoriteRequest(listOf("P3"), body("P3"))).getOrThrow()
        // first throws if no list is flagged default, so the server must return one.
        val default = gateway.getFavoriteList(GetFavoriteListsRequest()).getOrThrow().data!!.data!!.items.first { it.isDefault }
        // The first argument is the source list (Gifts) and the body names the target (default)
        // and the keys to move.
        gateway.moveProductsFromFavoriteList(MoveProductsFromFavoriteListRequest(gifts.id!!, MoveFavoriteProductsRequestBody(default.id!!, listOf("P2")))).getOrThrow()

        val page = gateway.getProductsFromFavoriteListId(GetProductsFromFavoriteListIdRequest(gifts.id!!, 0, 10)).getOrThrow().data!!.data!!
        assertEquals(listOf("P1"), page.items.map { it.pnk })
        val shared = gateway.getFavoriteListByHash(GetFavoriteListByHashRequest(gifts.hash!!, 0, 10)).getOrThrow().data!!.data!!
        assertEquals(listOf("P1"), shared.products)
        // Compared as a set, so the order the keys come back in does not matter. P2 remains after
        // the move and P3 is gone after the remove.
        assertEquals(setOf("P1", "P2"), gateway.getAllProductsPnk(GetAllProductsPnkRequest()).getOrThrow().data!!.data!!.items.map { it.pnk }.toSet())

        gateway.deleteFavoriteList(DeleteFavoriteListRequest(gifts.id!!)).getOrThrow()
        val lists = gateway.getFavoriteList(GetFavoriteListsRequest()).getOrThrow().data!!.data!!.items
        // With Gifts deleted, only the default list's id is left.
        assertEquals(listOf(default.id), lists.map { it.id })
        // Deleting the default list comes back as a failed Result, not a thrown exception.
        assertTrue(gateway.deleteFavoriteList(DeleteFavoriteListRequest(default.id!!)).isFailure)
    }

    @Test
    fun productKeysComeFromTheCacheUntilItIsReplaced() = runBlocking {
        gateway.addProducts(AddProductsToFavoriteRequest(listOf("P1"), body("P1"))).getOrThrow()
        // The first read returns P1.
        assertEquals(listOf("P1"), gateway.getAllProductsPnk(GetAllProductsPnkRequest()).getOrThrow().data!!.data!!.items.map { it.pnk })

        // The server changes, the cache does not until the app updates it.
        gateway.addProducts(AddProductsToFavoriteRequest(listOf("P2"), body("P2"))).getOrThrow()
        assertEquals(listOf("P1"), gateway.getAllProductsPnk(GetAllProductsPnkRequest()).getOrThrow().data!!.data!!.items.map { it.pnk })
        // Adding P2 and then removing P1 in the cache leaves exactly P2. The bodies are empty and
        // only the key lists change the cache.
        gateway.updateProductsPnkCache(AddProductsToFavoriteRequest(listOf("P2"), body())).getOrThrow()
        gateway.updateProductsPnkCache(RemoveProductsFromFavoriteRequest(listOf("P1"), body())).getOrThrow()
        assertEquals(listOf("P2"), gateway.getAllProductsPnk(GetAllProductsPnkRequest()).getOrThrow().data!!.data!!.items.map { it.pnk })
        // A list-fetch request is not accepted as a cache update and gives a failed Result.
        assertTrue(gateway.updateProductsPnkCache(GetFavoriteListsRequest()).isFailure)
    }
}
