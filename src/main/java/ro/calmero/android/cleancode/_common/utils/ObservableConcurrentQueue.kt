/*
 * Wraps a concurrent queue so that each offer, add or addAll emits an Event on a PublishSubject
 * that subscribers reach through observe(). Callers report finished work with operate(). When the
 * count reaches operationLimit, the subject completes 500 ms later; complete() ends it at once.
 * After completion no more events are sent, but elements still enter the queue.
 */
package ro.calmero.android.cleancode._common.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver

class ObservableConcurrentQueue<T>(private val operationLimit: Int): ConcurrentLinkedQueue<T>() {

    private val publishSubject = PublishSubject.create<Event>()
    /**
     * Counts operate() calls and is never reset, so once the limit is reached every later call
     * also passes the check.
     */
    private var currentOp = AtomicInteger(0)

    override fun offer(e: T): Boolean {
        val offered = super.offer(e)
        notify(Event.OFFER)
        return offered
    }

    override fun add(element: T): Boolean {
        // Calls super.offer rather than super.add, because the base add delegates to offer, which
        // would dispatch to the overridden offer and emit an extra OFFER event.
        val added = super.offer(element)
        notify(Event.ADD)
        return added
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val addedAll = super.addAll(elements)
        notify(Event.ADD_ALL)
        return addedAll
    }

    override val size: Int
        get() = super.size

    /**
     * A PublishSubject replays nothing, so subscribers see only the events emitted after they
     * subscribe.
     */
    fun observe(): Observable<Event> = publishSubject

    fun operate() {
        // Example: with operationLimit 3, the third call returns 3 and schedules completion 500 ms
        // later on the computation scheduler.
        if (currentOp.incrementAndGet() >= operationLimit) {
            if (!publishSubject.hasComplete()) {

                // publish onComplete after a short delay.
                Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .subscribe( KtDisposableCompletableObserver({
                            publishSubject.onComplete()
                        }))
            }
        }
    }

    fun complete() {
        if(!publishSubject.hasComplete()){
            publishSubject.onComplete()
        }
    }

    private fun notify(event: Event) {
        // Events that arrive after completion are dropped instead of being sent to a terminated
        // subject.
        if(!publishSubject.hasComplete()){
            publishSubject.onNext(event)
        }
    }

    enum class Event {
        ADD,
        ADD_ALL,
        OFFER
    }
}
