/*
 * Feeds hand-built RemoteMessage bundles to a messaging service created through Robolectric and
 * reads each effect back through shadows. It checks posted notifications and their content
 * intents, a private flag on the remote config repository, and sent broadcasts. The second test
 * hands the service a new token and polls until PushKitHelper returns it.
 */
package ro.calmero.android.cleancode.push.domain.service

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.push.PushKitHelper
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigRepository
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.waitUntil

/** FCM messages as they reach the app's messaging service: a chat message, a remote-config refresh, a plain push. */
@RunWith(RobolectricTestRunner::class)
class EmagFirebaseMessagingServiceTest {

    /**
     * Puts each pair into a Bundle as a string extra. The gcm.n.* keys carry the notification
     * title and body in the bundle form that RemoteMessage reads.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    @Test
    fun eachKindOfMessageDoesItsOwnWork() {
        val service = Robolectric.buildService(EmagFirebaseMessagingService::class.java).create().get()

        // A message with a conversation_id posts one notification, and its content intent carries
        // that id under KEY_CHAT_CONVERSATION_ID.
        service.onMessageReceived(message("conversation_id" to "c-7", "gcm.n.e" to "1", "gcm.n.title" to "Ana", "gcm.n.body" to "Hello"))
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Ana", shadowOf(notifications.single()).contentTitle)
        assertEquals("c-7", shadowOf(notifications.single().contentIntent).savedIntent
            .getStringExtra(EmagFirebaseMessagingService.KEY_CHAT_CONVERSATION_ID))
        // a second conversation's message leaves the first notification opening its own conversation
        service.onMessageReceived(message("conversation_id" to "c-8", "gcm.n.e" to "1", "gcm.n.title" to "Dan", "gcm.n.body" to "Hi"))
        // associate pairs each notification's title with its intent's conversation id. Matching
        // both pairs shows that two notifications are kept and neither intent was replaced.
        assertEquals(mapOf("Ana" to "c-7", "Dan" to "c-8"), shadowOf(service.getSystemService(NotificationManager::class.java))
            .allNotifications.associate { shadowOf(it).contentTitle.toString() to shadowOf(it.contentIntent).savedIntent
                .getStringExtra(EmagFirebaseMessagingService.KEY_CHAT_CONVERSATION_ID) })

        // A remote-config update message sets the repository object's private isLocalCacheDirty
        // field, read here through reflection, and sends no broadcast.
        service.onMessageReceived(message("is_remote_config_updated" to "true", "push_id" to "p1", "time" to "1"))
        val dirty = RemoteConfigRepository::class.java.getDeclaredField("isLocalCacheDirty").apply { isAccessible = true }
        assertEquals(true, dirty.get(RemoteConfigRepository))
        assertTrue(shadowOf(service.application).broadcastIntents.isEmpty())

        // A push with push_id, time and a data payload is handed on as exactly one broadcast,
        // carrying the action asserted next.
        service.onMessageReceived(message("push_id" to "p2", "time" to "2", "data" to """{"alert":"Deals"}"""))
        assertEquals("com.parse.push.intent.RECEIVE", shadowOf(service.application).broadcastIntents.single().action)
    }

    @Test
    fun aNewTokenReachesThePushKit() {
        // Only the service's creation and the token call run here; the token is read back later
        // through PushKitHelper.
        Robolectric.buildService(EmagFirebaseMessagingService::class.java).create().get().onNewToken("fcm-new")

        waitUntil { PushKitHelper.getToken() == "fcm-new" }
    }

    /**
     * Shared server rule for the class, static as JUnit requires for a ClassRule.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
