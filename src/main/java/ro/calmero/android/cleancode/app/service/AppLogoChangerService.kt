package ro.calmero.android.cleancode.app.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import ro.calmero.android.cleancode._common.utils.AppLogoUtil

/**
 * Waits for the app's task to be removed and only then switches the launcher icon, since the switch
 * may close the app's running screens.
 */
class AppLogoChangerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLogoUtil.changeIcon(applicationContext)
        stopSelf()
    }

    companion object {
        fun start(context: Context) {
            context.startService(Intent(context, AppLogoChangerService::class.java))
        }
    }
}
