package ro.calmero.android.data_sdk.innovation

import java.util.concurrent.TimeUnit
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
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.innovation.campaign.CampaignModule
import ro.calmero.android.data_sdk.innovation.campaign.CampaignRepositoryImpl
import ro.calmero.android.data_sdk.innovation.campaign.domain.GetCampaignCampaignOptionsRequest
import ro.calmero.android.data_sdk.innovation.campaign.remote.CampaignRemoteDsImpl
import ro.calmero.android.data_sdk.innovation.discount.DiscountModule
import ro.calmero.android.data_sdk.innovation.discount.DiscountRepositoryImpl
import ro.calmero.android.data_sdk.innovation.discount.domain.NonLoggedInUserDiscountRequest
import ro.calmero.android.data_sdk.user.ShopTestServer

@RunWith(RobolectricTestRunner::class)
class InnovationGatewayTest {
    private lateinit var shop: ShopTestServer
    private lateinit var gateway: InnovationGateway

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        shop = ShopTestServer()
        val dataStore = CoreModule.provideDataStore(context)
        gateway = InnovationGateway(
            CampaignRepositoryImpl(
                CampaignModule.provideCampaignRemoteDs(dataStore),
                CampaignRemoteDsImpl(CampaignModule.provideCampaignApiService()),
            ),
            DiscountRepositoryImpl(DiscountModule.provideDiscountLocalDS(dataStore, CoreModule.provideSharedPreferences(context))),
        )
    }

    @After
    fun tearDown() = shop.close()

    @Test
    fun theRunningWheelIsOfferedOnceWithinItsCacheDaysAndAgainAfterCleanup() = runBlocking {
        shop.token = "token-ana"
        val request = GetCampaignCampaignOptionsRequest(fetchMode = TTL.Custom(TimeUnit.DAYS.toMillis(3)))

        val first = gateway.getWheelCampaignOptions(request).getOrThrow().triggers
        val second = gateway.getWheelCampaignOptions(request).getOrThrow().triggers
        gateway.cleanup()
        val afterCleanup = gateway.getWheelCampaignOptions(request).getOrThrow().triggers
        shop.token = ""
        gateway.cleanup()

        assertEquals(listOf("https://shop.example/wheel-of-fortune/winter-wheel"), first.map { it.url })
        assertTrue(second.isEmpty())
        assertEquals(first, afterCleanup)
        assertTrue(gateway.getWheelCampaignOptions(request).getOrThrow().triggers.isEmpty())
    }

    @Test
    fun theNonLoggedInModalShowsOnTheSecondCheckOnly() = runBlocking {
        val request = NonLoggedInUserDiscountRequest(TTL.Custom(TimeUnit.DAYS.toMillis(7)))

        val checks = List(4) { gateway.canDisplayNonLoggedInModal(request) }

        assertEquals(listOf(false, true, false, false), checks)
    }
}
