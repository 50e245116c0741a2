/*
 * Hands a push registration token to a background job that passes it to
 * UpdateRegistrationTokenTask. Callers use a start overload, which puts the token into an Intent
 * and enqueues it under a fixed job id. Later, onHandleWork reads the token back and runs the task
 * only when a token is present and hasValidInternalUserId holds.
 */
package ro.calmero.android.cleancode.push.domain.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode.push.domain.usecase.UpdateRegistrationTokenTask
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.utils.objects.tracking.utils.hasValidInternalUserId

class EmagFCMSyncService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        // A missing token or a false hasValidInternalUserId ends the work with nothing sent.
        intent.getStringExtra(keyToken)?.takeIf { hasValidInternalUserId }?.let {
            Injection.provideUpdateRegistrationTokenTask().execute(KtDisposableCompletableObserver(), UpdateRegistrationTokenTask.Params(it))
        }
    }

    companion object {
        private const val keyToken = "keyToken"
        private const val jobId = 99

        @JvmStatic
        fun start(token: String?) {
            start(AndroidContext.instance().get()!!, token)
        }

        @JvmStatic
        fun start(ctx: Context, token: String?) {
            val i = Intent(ctx, EmagFCMSyncService::class.java)
            // A null token is still enqueued, but getStringExtra then returns null and the job
            // does nothing.
            i.putExtra(keyToken, token)
            try {
                enqueueWork(ctx, EmagFCMSyncService::class.java, jobId, i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
