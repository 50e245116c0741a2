package ro.calmero.android.data_sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.EntryPointAccessors
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.ClassRule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.FavoritesEntryPoint
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.app.ActivityStart
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropNetworkClient
import shopserver.ShopServer

/**
 * Base of the gateway tests: each gateway as the app gets it from the Hilt component that EmagApp builds (the user
 * gateway from EmagApp's injected field, favourites from the component's FavoritesEntryPoint, the others from the
 * fields that the component injects into the home tab and the product page), with the Room databases behind them,
 * against the stand-in shop server. EmagApp reads the server's address when Robolectric creates it, so the port is
 * fixed for the class; each test gets a fresh server on it, and starts as a guest.
 */
abstract class AppGatewayTest {
    protected val app: EmagApp get() = RuntimeEnvironment.getApplication() as EmagApp
    protected val server: ShopServer get() = shop.server

    protected val home by lazy { injected(FragmentHome()) }
    protected val productPage by lazy { injected(FragmentProductDetails()) }
    internal val favoritesGateway get() =
        EntryPointAccessors.fromApplication(app, FavoritesEntryPoint::class.java).favoritesGatewayApi()

    /** The session that login keeps ("" for a guest); the data_sdk calls send it as X-Auth-Token. */
    protected fun session(token: String) = TokenStoreImpl.getJwtTokenInstance().store(token, "")

    @Before
    fun freshServerAndGuest() {
        runCatching { shop.server.stop() }
        shop.server = ShopServer.start(shop.port)
        TokenStoreImpl.getSapiTokenInstance().store("", "")
        session("")
    }

    /** Later tests of other classes start as a guest too. */
    @After
    fun signOut() {
        session("")
        TokenStoreImpl.getSapiTokenInstance().store("", "")
    }

    /** Attached to the launcher activity, where Hilt injects it, and held at CREATED, so it builds nothing more. */
    private fun <F : Fragment> injected(fragment: F): F = fragment.also {
        Robolectric.buildActivity(ActivityStart::class.java).create().get().supportFragmentManager.beginTransaction()
            .add(it, null).setMaxLifecycle(it, Lifecycle.State.CREATED).commitNow()
    }

    companion object {
        @get:ClassRule @JvmStatic val shop = ShopServerRule()

        // Before the application is created, so EmagApp builds the network client with its own config (the one
        // kept from an earlier test's config is dropped).
        @BeforeClass
        @JvmStatic
        fun dropOldClient() = dropNetworkClient()
    }
}
