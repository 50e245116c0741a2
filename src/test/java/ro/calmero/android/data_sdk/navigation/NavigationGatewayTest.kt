package ro.calmero.android.data_sdk.navigation

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.CoreModule_ProvideDataStoreFactory
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.navigation.story.`StoryModule_Companion_ProvideStoriesLocalDS$data_sdk_releaseFactory` as LocalDSFactory
import ro.calmero.android.data_sdk.navigation.story.`StoryModule_Companion_ProvideStoryApiService$data_sdk_releaseFactory` as ApiServiceFactory
import ro.calmero.android.data_sdk.navigation.story.`StoryModule_Companion_ProvideStoryDao$data_sdk_releaseFactory` as DaoFactory
import ro.calmero.android.data_sdk.navigation.story.StoryRepositoryImpl
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.navigation.story.remote.StoryRemoteDsImpl
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class NavigationGatewayTest {

    private val server = ShopServer.start(0).also { useShopServer(it) }
    private val context = RuntimeEnvironment.getApplication()
    private val db = `NavigationGatewayModule_Companion_ProvideNavigationDatabase$data_sdk_releaseFactory`.`provideNavigationDatabase$data_sdk_release`(context)
    private val gateway: NavigationGatewayApi = NavigationGateway(
        StoryRepositoryImpl(
            LocalDSFactory.`provideStoriesLocalDS$data_sdk_release`(DaoFactory.`provideStoryDao$data_sdk_release`(db), CoreModule_ProvideDataStoreFactory.provideDataStore(context)),
            StoryRemoteDsImpl(ApiServiceFactory.`provideStoryApiService$data_sdk_release`()),
        )
    )

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    @Test
    fun storiesAreKeptForTheirTtlAndDroppedOnCleanup() = runBlocking {
        val request = GetLiteStoriesRequest(ttl = TTL.OneHour, allowProfiling = true, shuffleStories = false)
        val stories = gateway.getStories(request).getOrThrow()
        assertEquals(listOf("Winter deals", "New phones", "Back to school"), stories.map { it.title })

        server.stop()
        assertEquals(stories, gateway.getStories(request).getOrThrow())
        assertTrue(gateway.getStories(request.copy(ttl = TTL.SourceOfTruth)).isFailure)

        gateway.cleanup()
        assertTrue(gateway.getStories(request).isFailure)
    }
}
