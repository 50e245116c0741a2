/*
 * A MediatorLiveData that mirrors a source LiveData but limits how often it emits. The first
 * value, and the first value after forceNextPost, is posted at once. Each later value arms a
 * one-shot RxJava timer on the computation scheduler. Values that arrive while that timer is
 * pending only overwrite latestValue, so when the timer fires it posts the newest one.
 */
package ro.calmero.android.cleancode._common.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ro.calmero.android.cleancode._common.extensions.normalize

class ThrottledLiveData<T: Any>(
        source: LiveData<T>,
        private val throttlingMs: Long,
        private var skipThrottle: Boolean = true,
) : MediatorLiveData<T>() {

    private var throttleDisposable: Disposable? = null
    /**
     * This is volatile because the timer callback reads it on a computation thread while the
     * observer writes it on the main thread.
     */
    @Volatile
    private var latestValue: T? = null

    init {
        addSource(source, Observer {
            latestValue = it
            if (skipThrottle) {
                // A pending timer is cancelled so that the immediate post is not followed by a
                // duplicate.
                throttleDisposable?.dispose()
                skipThrottle = false
                post()
            } else {
                throttle()
            }
        })
    }

    private fun throttle() {
        // A live timer means a post is already scheduled, and it will pick up the newer
        // latestValue.
        if (throttleDisposable != null && !throttleDisposable?.isDisposed.normalize())
            return

        // For example, with throttlingMs = 500, A at 0 ms is posted at once. B at 100 ms arms a
        // timer, and C at 300 ms only replaces latestValue. At 600 ms the timer fires and C is
        // posted.
        throttleDisposable = Completable.timer(throttlingMs, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribe {
                    throttleDisposable?.dispose()
                    post()
                }
    }

    private fun post() {
        postValue(latestValue) // deliver value on the main thread
    }

    fun forceNextPost() {
        skipThrottle = true
    }
}
