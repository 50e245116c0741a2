package ro.calmero.android.cleancode.push.domain.receiver

import android.content.Context
import com.parse.ParsePushBroadcastReceiver
import ro.calmero.android.cleancode._common.utils.VoidRestApiCallback
import ro.calmero.android.cleancode.network.NetworkBaseInjection
import ro.calmero.android.holders.NotificationPush

/**
 * The app's Parse push receiver.
 */
class EmagPushBroadcastReceiver : ParsePushBroadcastReceiver() {

    companion object {
        /** Reports to the push statistics that the user opened [push]. */
        fun trackPushOpen(context: Context, push: NotificationPush) {
            NetworkBaseInjection.provideApiService().pushStatsPushOpened(push.referrer, push.ref, VoidRestApiCallback(), true)
        }
    }
}
