package ro.calmero.android.cleancode.push.domain.receiver

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.parse.ParsePushBroadcastReceiver
import ro.calmero.android.R
import ro.calmero.android.activities.LoadingActivity
import ro.calmero.android.cleancode._common.utils.VoidRestApiCallback
import ro.calmero.android.cleancode.network.NetworkBaseInjection
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.BannerGoto
import ro.calmero.android.holders.NotificationPush

/**
 * The app's Parse push receiver.
 */
class EmagPushBroadcastReceiver : ParsePushBroadcastReceiver() {

    /**
     * Shows the push (Parse's own notification is built on the support library, which the app does not carry); a tap
     * opens LoadingActivity with where the push leads and what its open is tracked by.
     */
    override fun onPushReceive(context: Context, intent: Intent) {
        val data = getPushData(intent) ?: return
        val goto = Gson().fromJson(data.toString(), BannerGoto::class.java)
        val open = Intent(context, LoadingActivity::class.java)
            .putExtra(Banner.PUSH_DATA, goto)
            .putExtra("KEY_TRACK_PUSH_OPEN_DATA", NotificationPush(goto.ref, data.optString("referrer").ifEmpty { null }))
        val channel = getNotificationChannel(context, intent).also { createNotificationChannel(context, it) }
        val id = System.currentTimeMillis().toInt()
        val notification = NotificationCompat.Builder(context, channel.id)
            .setSmallIcon(R.drawable.notification_statusbar_emag)
            .setContentTitle(data.optString("title", context.getString(R.string.app_name)))
            .setContentText(data.optString("alert"))
            .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build()
        ParseNotificationManager.getInstance().showNotification(context, notification, id)
    }

    companion object {
        /** Reports to the push statistics that the user opened [push]. */
        fun trackPushOpen(context: Context, push: NotificationPush) {
            NetworkBaseInjection.provideApiService().pushStatsPushOpened(push.referrer, push.ref, VoidRestApiCallback(), true)
        }
    }
}
