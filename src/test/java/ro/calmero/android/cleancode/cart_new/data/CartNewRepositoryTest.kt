/*
 * Drives the new cart repository against the shop server of the class rule: the test adds a
 * product, changes and deletes its line, and after each step reads the cart back with getCart to
 * compare its total. The before step drops the cached cart instances, so this class's server is
 * used, and signs in with a fresh token. The test ends by asking the legacy cart repository for
 * its product count, to see that it matches the cart read last.
 */
package ro.calmero.android.cleancode.cart_new.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideNewCartRepository
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.cart.data.model.ATCProductRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.cart_new.data.source.CartRemoteDataSource
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances

/** The cart repository as product details uses it, for a signed-in user of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CartNewRepositoryTest {

    @Before
    fun signIn() {
        // the legacy stack and the cart sources keep the first instance they build, on an older server
        dropLegacyInstances(CartNewRepository::class.java, CartRemoteDataSource::class.java)
        // The legacy cart repository is cleared as well, since the count check at the end reads
        // through it.
        CartRepository.destroyInstance()
        // A token made from nanoTime differs from test to test, so no two tests sign in with the
        // same token.
        TokenStoreImpl.getSapiTokenInstance().store("token-" + System.nanoTime(), "")
    }

    @Test
    fun changingTheQuantityAndRemovingALineChangeTheTotals() = runBlocking {
        val repository = provideNewCartRepository()
        add("PHONE2")
        // Takes the first line across all vendors; its id is what both the update and the delete
        // take.
        val line = cart().vendorLines()[0]

        assertEquals(true, repository.updateCartVendorLine(line.id, 3) is ApiResult.Success)
        // Three of the product total 2697.0, which is 899.0 each.
        assertEquals(2697.0, cart().total, 0.001)
        // only three are in stock: the cart stays as it was
        assertEquals(true, repository.updateCartVendorLine(line.id, 4) is ApiResult.GenericError)
        assertEquals(2697.0, cart().total, 0.001)

        // The line id is passed as both arguments; after the delete the cart reads back empty.
        assertEquals(true, repository.deleteCartVendorLine(line.id, line.id) is ApiResult.Success)
        assertEquals(true, cart().isEmpty)
        // the legacy cart's badge count follows the cart read last
        var count = -1
        // The callback sets count only when data is loaded; if it is not, count stays at -1 and
        // the assertion fails.
        Injection.provideCartRepository().getCartProductsCount(object : LoadDataCallback<DataSourceResponse<Int>> {
            override fun onDataLoaded(data: DataSourceResponse<Int>) { count = data.data }
            override fun onDataNotAvailable(failReason: Throwable?) = Unit
        })
        assertEquals(0, count)
    }

    private fun add(vararg pnks: String) = runBlocking {
        val added = provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(pnks.map { ATCProductRequest(it) }), null)
        assertEquals(true, added is ApiResult.Success)
    }

    /**
     * A failed read is not a Success, so the cast throws a ClassCastException; a body without a
     * cart throws on data!!.
     */
    private suspend fun cart() = (provideNewCartRepository().getCart("cart", true, "cart") as ApiResult.Success).data.data!!

    /**
     * Flattens every vendor's lines into one list, treating a missing vendor list or a missing
     * line list as empty.
     */
    private fun CartData.vendorLines() = _vendorCart.orEmpty().flatMap { it.vendorLines.orEmpty() }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
