package ro.calmero.android.criteo

import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode.tracking.domain.usecase.PostRTBLoggerTask

/**
 * Sends each retargeting event as the query of one logger request; the task drops it while
 * is_rtbhouse_enabled is off. Failures are not retried.
 */
class CriteoTracking(private val postRTBLoggerTask: PostRTBLoggerTask) {

    fun trackRtbEvent(params: Map<String, String>) {
        postRTBLoggerTask.execute(KtDisposableCompletableObserver(), PostRTBLoggerTask.Params(queryParams = params))
    }
}
