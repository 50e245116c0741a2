package ro.calmero.android.cleancode.push.domain

import android.content.Context

import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver

import ro.calmero.android.cleancode.push.domain.usecase.FcmRegistrationTokenJobService
import ro.calmero.android.utils.LogUtils

object EmagFCM {

    const val TAG = "EmagFCM"

    /**
     * Schedules a job that uploads the given FCM token to the API.
     *
     * @param token - the FCM token to upload
     */
    fun registerFcmToken(context: Context, token: String?) {
        LogUtils.LOGI(TAG, "Scheduling job to register Acme FCM")
        // Using the application context means the dispatcher never holds a shorter-lived context.
        val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(context.applicationContext))

        val job = FcmRegistrationTokenJobService.createJob(dispatcher, token)
        // A null token is still scheduled, and the job then ends without uploading.
        dispatcher.mustSchedule(job)
    }
}
