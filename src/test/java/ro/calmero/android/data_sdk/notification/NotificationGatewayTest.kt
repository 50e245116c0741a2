/*
 * Wires the notification gateway by hand from the generated module factories and tests the home
 * component's instance against the shop server. The inbox local source, the settings local source
 * and the settings cache guard all share one DataStoreHelper. Push attributes live in
 * SharedPreferences, and the push API is built for pushUrl. One test posts inbox events to the
 * server over plain HTTP, then reads unread counts per user, cached under OneHour and refetched
 * under SourceOfTruth. The other switches one setting off, expects an unknown setting id to be
 * refused, and reads the stored settings back from Room after the server stops.
 */
package ro.calmero.android.data_sdk.notification

import android.content.Context
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import ro.calmero.android.core.TTL
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.notification.inbox.`InboxEventModule_Companion_ProvideInboxApiService$data_sdk_releaseFactory` as InboxApiFactory
import ro.calmero.android.data_sdk.notification.inbox.`InboxEventModule_Companion_ProvideInboxLocalDS$data_sdk_releaseFactory` as InboxLocalFactory
import ro.calmero.android.data_sdk.notification.inbox.InboxEventRepositoryImpl
import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.inbox.domain.UnreadInboxEvents
import ro.calmero.android.data_sdk.notification.inbox.remote.InboxEventRemoteDSImpl
import ro.calmero.android.data_sdk.notification.notificationsettings.`NotificationSettingsModule_Companion_ProvideNotificationSettingsApiService$data_sdk_releaseFactory` as SettingsApiFactory
import ro.calmero.android.data_sdk.notification.notificationsettings.NotificationSettingsModule_Companion_ProvideNotificationSettingsCacheGuardFactory as SettingsGuardFactory
import ro.calmero.android.data_sdk.notification.notificationsettings.`NotificationSettingsModule_Companion_ProvideNotificationSettingsDao$data_sdk_releaseFactory` as SettingsDaoFactory
import ro.calmero.android.data_sdk.notification.notificationsettings.`NotificationSettingsModule_Companion_ProvideNotificationSettingsLocalDS$data_sdk_releaseFactory` as SettingsLocalFactory
import ro.calmero.android.data_sdk.notification.notificationsettings.NotificationSettingsRepositoryImpl
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.UpdateNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.remote.NotificationSettingsRemoteDsImpl
import ro.calmero.android.data_sdk.notification.push.PushRepositoryImpl
import ro.calmero.android.data_sdk.notification.push.local.PushLocalDsImpl
import ro.calmero.android.data_sdk.notification.push.remote.PushApiService
import ro.calmero.android.data_sdk.notification.push.remote.PushRemoteDsImpl
import ro.calmero.android.data_sdk.AppGatewayTest

/** The notification gateway wired as the Hilt component wires it, for tests of its callers that hand it in. */
internal fun notificationGateway(
    context: Context,
    db: NotificationGatewayDB,
    pushUrl: String,
    dataStore: DataStoreHelper = DataStoreHelper(context, "notification_gateway_test"),
) = NotificationGateway(
    InboxEventRepositoryImpl(
        InboxLocalFactory.`provideInboxLocalDS$data_sdk_release`(dataStore),
        InboxEventRemoteDSImpl(InboxApiFactory.`provideInboxApiService$data_sdk_release`()),
    ),
    PushRepositoryImpl(
        PushLocalDsImpl(context.getSharedPreferences(PushLocalDsImpl.PUSH_ATTRIBUTES_PREFERENCES, Context.MODE_PRIVATE)),
        PushRemoteDsImpl(ApiServiceBuilder.instance.create(PushApiService::class.java, pushUrl)),
    ),
    NotificationSettingsRepositoryImpl(
        SettingsLocalFactory.`provideNotificationSettingsLocalDS$data_sdk_release`(
            SettingsDaoFactory.`provideNotificationSettingsDao$data_sdk_release`(db),
            dataStore,
            SettingsGuardFactory.provideNotificationSettingsCacheGuard(dataStore),
        ),
        NotificationSettingsRemoteDsImpl(SettingsApiFactory.`provideNotificationSettingsApiService$data_sdk_release`()),
    ),
)

/** The notification gateway as the home tab gets it from the Hilt component, with its Room database. */
@RunWith(RobolectricTestRunner::class)
class NotificationGatewayTest : AppGatewayTest() {
    // Read from the home component on every use.
    private val gateway get() = home.notificationGatewayApi

    /** What the shop and the customer inbox page do on the inbox host. */
    private fun inbox(path: String, body: String = "{}") {
        // Every call here is a POST, including marking an event read, with an empty JSON object as
        // the default body.
        val request = Request.Builder().url(server.url("inbox") + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response. A non-2xx reply fails the test before the gateway is asked
        // anything.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    @Test
    fun theUnreadCountDropsAsEventsAreReadOnceTheTtlLetsTheServerBeAsked() = runBlocking {
        inbox("events", """{"user_id":"42","title":"Your order was delivered"}""")
        // Two events for user 42, so the first read counts 2.
        inbox("events", """{"user_id":"42","title":"Rate your product"}""")

        val first = gateway.getUnreadInboxEvents(GetUnreadInboxEventsRequest("42", TTL.OneHour)).getOrThrow()
        // Marks event 1 read on the server only, so the gateway's stored count stays at 2 until it
        // asks again.
        inbox("events/1/read?user_id=42")
        // Same user with OneHour, so the answer equals the first one: 2 unread.
        val cached = gateway.getUnreadInboxEvents(GetUnreadInboxEventsRequest("42", TTL.OneHour)).getOrThrow()
        // SourceOfTruth makes the gateway ask the server, which now counts 1 unread.
        val fresh = gateway.getUnreadInboxEvents(GetUnreadInboxEventsRequest("42", TTL.SourceOfTruth)).getOrThrow()
        // User 7 has no events. The expected answer is status false with count 0, not a failed
        // Result.
        val otherUser = gateway.getUnreadInboxEvents(GetUnreadInboxEventsRequest("7", TTL.OneHour)).getOrThrow()

        assertEquals(UnreadInboxEvents(status = true, unreadCount = 2), first)
        assertEquals(first, cached)
        assertEquals(UnreadInboxEvents(status = true, unreadCount = 1), fresh)
        assertEquals(UnreadInboxEvents(status = false, unreadCount = 0), otherUser)
    }

    @Test
    fun aSettingSwitchedOffIsKeptByTheServerAndReadBackFromRoom() = runBlocking {
        session("token-ana")
        val before = gateway.getNotificationSettings(GetNotificationSettingsRequest()).getOrThrow()
        // Only promotions is switched off. That id must be among the server's settings for the
        // expected list below to differ from before.
        gateway.updateNotificationSettings(UpdateNotificationSettingsRequest(listOf(NotificationSettings("promotions", false)))).getOrThrow()
        // sms is not a setting the server knows. The failure is kept as a Result and checked for
        // HTTP 400 below.
        val unknown = gateway.updateNotificationSettings(UpdateNotificationSettingsRequest(listOf(NotificationSettings("sms", false))))
        val fromServer = gateway.getNotificationSettings(GetNotificationSettingsRequest(TTL.SourceOfTruth)).getOrThrow()
        // With the server stopped, the OneHour read that follows can only be answered from Room.
        server.stop()
        val fromRoom = gateway.getNotificationSettings(GetNotificationSettingsRequest(TTL.OneHour)).getOrThrow()

        assertTrue(before.all { it.enabled })
        assertEquals(400, (unknown.exceptionOrNull() as HttpException).code())
        // The expected list is before with only promotions flipped and in the same order, so the
        // refused sms update changed nothing.
        assertEquals(before.map { if (it.id == "promotions") it.copy(enabled = false) else it }, fromServer)
        assertEquals(fromServer, fromRoom)
    }
}
