package ro.calmero.android.data_sdk.emagservice

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import ro.calmero.android.core.CoreModule
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.emagservice.genius.GeniusModule
import ro.calmero.android.data_sdk.emagservice.genius.GeniusRepositoryImpl
import ro.calmero.android.data_sdk.emagservice.genius.domain.CheckGeniusRequest
import ro.calmero.android.data_sdk.emagservice.genius.remote.GeniusRemoteDsImpl
import ro.calmero.android.data_sdk.emagservice.wallet.WalletModule
import ro.calmero.android.data_sdk.emagservice.wallet.WalletRepositoryImpl
import ro.calmero.android.data_sdk.emagservice.wallet.domain.GetWalletRequest
import ro.calmero.android.data_sdk.emagservice.wallet.domain.hasWallet
import ro.calmero.android.data_sdk.emagservice.wallet.remote.WalletRemoteDsImpl
import ro.calmero.android.data_sdk.user.ShopTestServer

@RunWith(RobolectricTestRunner::class)
class EmagServiceGatewayTest {
    private lateinit var shop: ShopTestServer
    private lateinit var gateway: EmagServiceGateway

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        shop = ShopTestServer()
        gateway = EmagServiceGateway(
            GeniusRepositoryImpl(
                GeniusModule.provideGeniusLocalDS(CoreModule.provideDataStore(context), CoreModule.provideSharedPreferences(context)),
                GeniusRemoteDsImpl(GeniusModule.provideGeniusApiService()),
            ),
            WalletRepositoryImpl(WalletRemoteDsImpl(WalletModule.provideWalletApiService())),
        )
    }

    @After
    fun tearDown() = shop.close()

    @Test
    fun theWalletOfAProductSplitsItsPriceIntoInstalments() = runBlocking {
        shop.token = "token-ana"

        val wallet = gateway.getWalletDataByProduct(GetWalletRequest(1004, TTL.SourceOfTruth)).getOrThrow()
        val cheap = gateway.getWalletDataByProduct(GetWalletRequest(1001)).getOrThrow()
        val unknown = gateway.getWalletDataByProduct(GetWalletRequest(7))

        val bank = wallet.recommendedPaymentMethods.last()
        assertEquals(listOf(2, 12), wallet.recommendedPaymentMethods.map { it.installmentLayout.size })
        assertEquals(2499.0, bank.installmentLayout.sumOf { it.amount }, 0.001)
        assertEquals("0% dobanda", bank.promo?.label)
        assertEquals("Buget insuficient", wallet.layout?.revolving?.budgetNotification?.label)
        assertTrue(wallet.layout?.revolving?.groupPaymentMethods == true)
        assertFalse(cheap.hasWallet())
        assertNull(cheap.layout)
        assertEquals(404, (unknown.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun aGeniusModalWaitsForItsViewsAndShowsOncePerIntervalAcrossDevices() = runBlocking {
        shop.token = "token-ana"
        val request = CheckGeniusRequest(viewCount = 2, ttl = TTL.Custom(TimeUnit.DAYS.toMillis(7)))

        val checks = List(3) { gateway.canDisplayGeniusFamilyModal(request) }
        gateway.cleanup()
        val afterCleanup = List(2) { gateway.canDisplayGeniusFamilyModal(request) }
        val offer = List(2) { gateway.canDisplayGeniusOfferModal(request) }

        assertEquals(listOf(false, true, false), checks)
        assertEquals(listOf(false, false), afterCleanup)
        assertEquals(listOf(false, true), offer)
    }
}
