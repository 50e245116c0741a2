package ro.calmero.android.cleancode._common.vm

import androidx.lifecycle.Observer

/**
 * Observes a LiveData of events and hands each event's content on once.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
