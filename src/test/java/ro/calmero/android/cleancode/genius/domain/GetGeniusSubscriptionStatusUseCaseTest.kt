package ro.calmero.android.cleancode.genius.domain

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.provideGetGeniusSubscriptionUseCase
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.genius.data.response.isActive
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer

/** The product page's watch over a Genius subscription, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GetGeniusSubscriptionStatusUseCaseTest {

    @Test
    fun aUserTheServerDoesNotKnowIsNotSubscribed() {
        dropLegacyInstances()
        assertEquals(false, runBlocking { provideGetGeniusSubscriptionUseCase().execute().first() }.isActive())
    }

    companion object {
        private lateinit var server: ShopServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ShopServer.start(0)
            System.setProperty(EmagApp.SHOP_HOST, server.url("mapi").removeSuffix("mapi/"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(EmagApp.SHOP_HOST)
            server.stop()
        }
    }
}
