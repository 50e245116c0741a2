/*
 * Runs as a Firebase JobDispatcher job that uploads an FCM registration token to the API.
 * createJob stores the token in the extras under KEY_TOKEN. It builds a one-off job that needs a
 * network, retries with exponential backoff and replaces any pending job with the same tag.
 * onStartJob reads the token back, checks hasValidInternalUserId and runs the update task.
 * UpdateTokenObserver then ends the job through jobFinished, without rescheduling on success and
 * with rescheduling on failure.
 */
package ro.calmero.android.cleancode.push.domain.usecase

import android.os.Bundle

import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.Job
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.RetryStrategy

import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.log.log
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode.push.domain.EmagFCM
import ro.calmero.android.utils.objects.tracking.utils.hasValidInternalUserId

class FcmRegistrationTokenJobService : JobService() {

    override fun onStartJob(job: JobParameters): Boolean {
        "Updating FCM token".log(EmagFCM.TAG)

        // This is null when the extras are missing, when the key is absent, or when createJob was
        // given a null token.
        val fcmToken = job.extras?.getString(KEY_TOKEN)

        // Returning true keeps the job open until jobFinished is called. The invalid-user branch
        // calls jobFinished itself before returning true. Returning false means there is no work
        // left.
        return if (fcmToken != null) {
            if (hasValidInternalUserId) {
                "User ID valid, proceed to send FCM token to API".log(EmagFCM.TAG)
                Injection.provideUpdateRegistrationTokenTask().execute(UpdateTokenObserver(job),
                    UpdateRegistrationTokenTask.Params(fcmToken))
            } else {
                "User ID invalid, job finished".log(EmagFCM.TAG)
                // Passing false means the job is not rescheduled.
                jobFinished(job, false)
            }
            true
        } else {
            false
        }
    }

    /**
     * Returning true asks the dispatcher to reschedule the job if the system stops it before it
     * finishes.
     */
    override fun onStopJob(job: JobParameters): Boolean = true

    companion object {
        private const val JOB_TAG_UPLOAD_TOKEN = "upload-fcm-token-to-api"
        private const val KEY_TOKEN = "fcm_token"

        fun createJob(dispatcher: FirebaseJobDispatcher, token: String?): Job {
            val extras = Bundle()
            extras.putString(KEY_TOKEN, token)

            // Because every job uses the same tag and sets replace-current, scheduling a newer
            // token replaces an earlier one that is still pending.
            return dispatcher.newJobBuilder()
                .setRecurring(false)
                .setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setService(FcmRegistrationTokenJobService::class.java)
                .setTag(JOB_TAG_UPLOAD_TOKEN)
                .setExtras(extras)
                .build()
        }
    }

    /**
     * UpdateTokenObserver is an inner class, so its callbacks can call the outer service's
     * jobFinished for the job they were given.
     */
    inner class UpdateTokenObserver(private val job: JobParameters) : KtDisposableCompletableObserver({
        "FCM token successfully uploaded".log(EmagFCM.TAG)
        jobFinished(job, false)
    }, {
        "FCM token upload failed. ${it.localizedMessage}".log(EmagFCM.TAG)
        // Passing true requests a reschedule, which follows the exponential retry strategy set in
        // createJob.
        jobFinished(job, true)
    })
}
