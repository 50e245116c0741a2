/*
 * Broadcasts badge events to coroutine and RxJava subscribers through one hot shared flow, fed
 * only by emit.
 */
package ro.calmero.android.utils.cross_components_observers.badges

import io.reactivex.Observable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.rx2.asObservable

object BottomNavBadgeObserverImpl : BottomNavBadgeObserver {

    /**
     * There is no replay, so subscribers miss earlier events, and with one extra slot that drops
     * the oldest, tryEmit never suspends and a slow collector loses older events.
     */
    override val onBadgeEventFlow: Flow<BottomNavBadgePayload> = MutableSharedFlow<BottomNavBadgePayload>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val onBadgeEventObservable: Observable<BottomNavBadgePayload> = onBadgeEventFlow.asObservable()

    override fun emit(data: BottomNavBadgePayload) {
        (onBadgeEventFlow as MutableSharedFlow<BottomNavBadgePayload>).tryEmit(data)
    }
}
