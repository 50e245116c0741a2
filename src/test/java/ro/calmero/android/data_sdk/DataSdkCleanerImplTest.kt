/*
 * Fills the caches of several gateways for a signed-in session, runs the app's data SDK cleaner
 * and checks that what each gateway kept is gone. The cleaner launches its work in the scope it is
 * given, so the test waits for that scope's children before asserting. The server is stopped
 * before the final reads, so any that succeeded could only have come from a copy kept after
 * cleanup.
 */
package ro.calmero.android.data_sdk

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.emagservice.genius.domain.CheckGeniusRequest
import ro.calmero.android.data_sdk.innovation.campaign.domain.GetCampaignCampaignOptionsRequest
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest
import ro.calmero.android.data_sdk.order.personalization.domain.GetPersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.user.address.domain.AddressRequest

/** The cleaner that EmagApp gets from the Hilt component, over the gateways the app's screens get from it. */
@RunWith(RobolectricTestRunner::class)
class DataSdkCleanerImplTest : AppGatewayTest() {
    /**
     * Getters, not vals: each access goes through the base class's lazily injected fragments.
     */
    private val notification get() = home.notificationGatewayApi
    private val order get() = home.orderGatewayApi
    private val user get() = app.userGatewayApi.get()
    private val navigation get() = home.navigationGatewayApi
    private val innovation get() = home.innovationGatewayApi
    private val emagService get() = productPage.emagServiceGatewayApi

    @Test
    fun logoutCleanupEmptiesWhatEachGatewayKeeps() = runBlocking {
        // A signed-in session, so the per-user calls below are made and cached.
        session("token-ana")
        val inbox = GetUnreadInboxEventsRequest("1", TTL.OneHour)
        val settings = GetNotificationSettingsRequest(TTL.OneHour)
        val stories = GetLiteStoriesRequest(TTL.OneHour, allowProfiling = true, shuffleStories = false)
        // Custom TTLs are in milliseconds: three days for the wheel, seven for Genius.
        val wheel = GetCampaignCampaignOptionsRequest(fetchMode = TTL.Custom(TimeUnit.DAYS.toMillis(3)))
        val genius = CheckGeniusRequest(viewCount = 2, ttl = TTL.Custom(TimeUnit.DAYS.toMillis(7)))
        notification.getUnreadInboxEvents(inbox).getOrThrow()
        notification.getNotificationSettings(settings).getOrThrow()
        order.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).getOrThrow()
        user.getAddresses(AddressRequest()).getOrThrow()
        navigation.getStories(stories).getOrThrow()
        innovation.getWheelCampaignOptions(wheel).getOrThrow()
        // The result is not asserted; this check only counts the first of the two views the
        // request needs.
        emagService.canDisplayGeniusFamilyModal(genius)

        // A scope of its own on Default; cleanup starts coroutines in it and returns without
        // waiting.
        val cleanupScope = CoroutineScope(Dispatchers.Default)
        app.dataSdkCleaner.get().cleanup(cleanupScope)
        // joinAll on the scope job's children blocks until every cleanup coroutine has finished;
        // without it the asserts would race the cleanup.
        cleanupScope.coroutineContext.job.children.toList().joinAll()

        // The wheel is offered again and the Genius modal counts its views from the start.
        assertTrue(innovation.getWheelCampaignOptions(wheel).getOrThrow().triggers.isNotEmpty())
        // Without cleanup this would be the second view and return true, as in the Genius test;
        // false shows that the count started over.
        assertFalse(emagService.canDisplayGeniusFamilyModal(genius))
        // With the server gone, a read can succeed only from a local copy, so each failure below
        // shows that this gateway's cache was emptied.
        server.stop()
        assertTrue(notification.getUnreadInboxEvents(inbox).isFailure)
        assertTrue(notification.getNotificationSettings(settings).isFailure)
        assertTrue(order.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).isFailure)
        assertTrue(user.getAddresses(AddressRequest()).isFailure)
        assertTrue(navigation.getStories(stories).isFailure)
    }
}
