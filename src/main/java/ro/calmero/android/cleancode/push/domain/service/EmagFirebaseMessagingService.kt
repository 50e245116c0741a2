/*
 * Receives Firebase Cloud Messaging callbacks and routes them. A new token goes to CoreClient on a
 * main-thread coroutine, to EmagFCMSyncService for background sync, and to PushKitHelper, and it
 * also subscribes the device to the remote-config topic. Incoming messages are sorted by their
 * data keys. A remote-config flag marks the local cache dirty, a conversation id produces a chat
 * notification built here, and anything else goes to FCMHelper. The coroutine scope lasts as long
 * as the service and is cancelled in onDestroy.
 */
package ro.calmero.android.cleancode.push.domain.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ro.calmero.android.cleancode.push.domain.receiver.ParseNotificationManager
import com.salesforce.android.smi.core.CoreClient

import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ro.calmero.android.R
import ro.calmero.android.activities.LoadingActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.push.PushKitHelper

class EmagFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * With a SupervisorJob, one failed launch does not cancel the scope, so later token calls can
     * still run.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scope.launch {
            CoreClient.provideDeviceToken(applicationContext, token)
        }
        EmagFCMSyncService.start(applicationContext, token)
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_REMOTE_CONFIG_UPDATES)
        PushKitHelper.setDeviceToken(token)
    }

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // The checks run in order, so a message carrying both keys is handled only as a
        // remote-config update.
        when {
            remoteMessage.data.containsKey(KEY_IS_REMOTE_CONFIG_UPDATED) -> {
                Injection.provideRemoteConfigRepository().setLocalCacheDirty(true)
            }
            remoteMessage.data.containsKey(KEY_CHAT_CONVERSATION_ID) -> {
                // An exception while building or posting the chat notification stays inside this
                // branch and does not leave onMessageReceived.
                try {
                    postChatNotification(remoteMessage)
                } catch (e: Exception) {
                }
            }
            else -> FCMHelper.onMessageReceived(remoteMessage)
        }
    }

    private fun createNotificationChannel(notificationChanel: NotificationChannel) {
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(notificationChanel)
    }

    fun getChatNotificationChannel(): NotificationChannel =
            NotificationChannel(CHANNEL_ID_CHAT,
                    getString(R.string.chanel_name_chat_notifications),
                    NotificationManager.IMPORTANCE_DEFAULT)

    fun postChatNotification(remoteMessage: RemoteMessage) {
        // Android ignores a repeat creation of an existing channel id, so this can run for every
        // chat message.
        createNotificationChannel(getChatNotificationChannel())

        // A fresh random id makes each chat message a separate notification rather than replacing
        // an earlier one.
        val id = Random().nextInt()

        val text = remoteMessage.notification?.body
        // With no notification payload, the body stays null and the title falls back to the app
        // name.
        val title = remoteMessage.notification?.title ?: applicationContext.getString(R.string.app_name)

        val resultIntent = Intent(this, LoadingActivity::class.java)
        val conversationId = remoteMessage.data[KEY_CHAT_CONVERSATION_ID]
        resultIntent.putExtra(KEY_CHAT_CONVERSATION_ID, conversationId)
        resultIntent.action = Intent.ACTION_VIEW

        val stackBuilder = TaskStackBuilder.create(this)

        // Adds the parent activities declared for LoadingActivity beneath it, so tapping the
        // notification opens a full back stack.
        stackBuilder.addNextIntentWithParentStack(resultIntent)

        // The notification id is used as the request code, so each chat notification gets its own
        // PendingIntent and keeps its own conversation id.
        val resultPendingIntent =
                stackBuilder.getPendingIntent(id, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationChat = NotificationCompat.Builder(this, CHANNEL_ID_CHAT)
                .setSmallIcon(R.drawable.notification_statusbar_emag)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .build()

        // The same random id is used to post the notification, matching the PendingIntent request
        // code.
        ParseNotificationManager.getInstance().showNotification(this, notificationChat, id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any CoreClient token call still running once the service is destroyed.
        supervisorJob.cancel()
    }

    companion object {
        private const val KEY_IS_REMOTE_CONFIG_UPDATED = "is_remote_config_updated"
        private const val TOPIC_REMOTE_CONFIG_UPDATES = "PUSH_RC"

        const val KEY_CHAT_CONVERSATION_ID = "conversation_id"
        const val CHANNEL_ID_CHAT = "eMAG-CHAT-NOTIFICATIONS"
    }
}
