/*
 * Buffers added items and emits them as a list through observe(). A batch is sent either when the
 * queue holds capacity items or timeLimit seconds after the first add following the last batch,
 * whichever comes first. Only add() drives either trigger.
 */
package ro.calmero.android.cleancode._common.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.pollFirst

class ObservableTimeBufferedQueue<T> (
        private val capacity: Int,
        private val timeLimit: Long) : ConcurrentLinkedQueue<T>() {

    private val publishSubject = PublishSubject.create<List<T>>()
    var timeConditionDisposable: Disposable? = null

    override fun add(element: T): Boolean {
        val added = super.add(element)

        // The timer is started before the capacity check, so an add that fills the queue starts a
        // timer that the resulting publish then disposes.
        checkTimeCondition()
        checkCapacityCondition()

        return added
    }

    override val size: Int
        get() = super.size

    fun observe(): Observable<List<T>> = publishSubject

    @Synchronized
    private fun checkTimeCondition() {

        // A new timer starts only when none is pending, so the time window is measured from the
        // first add after the last publish.
        if (timeConditionDisposable == null || timeConditionDisposable?.isDisposed.normalize()) {
            timeConditionDisposable = Completable.timer(timeLimit, TimeUnit.SECONDS, Schedulers.computation())
                    .subscribe {
                        publishData()
                    }
        }
    }

    @Synchronized
    private fun checkCapacityCondition() {
        // Example: with capacity 10, the tenth add brings size to 10 and publishes at once,
        // without waiting for the timer.
        if (size >= capacity) {
            publishData()
        }
    }

    private fun reset() {
        timeConditionDisposable?.dispose()
    }

    /**
     * Synchronized on the queue instance, so a timer-driven publish on the computation thread and
     * a capacity-driven publish from an add cannot interleave.
     */
    @Synchronized
    private fun publishData() {
        if (!publishSubject.hasComplete()) {
            val items = pollFirst(capacity )
            // onNext receives whatever pollFirst returns, even when the list is empty.
            publishSubject.onNext(items)
            // Disposing the timer after each publish lets the next add open a fresh time window.
            reset()
        }
    }
}
