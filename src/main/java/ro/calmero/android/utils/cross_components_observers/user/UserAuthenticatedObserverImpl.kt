/*
 * Broadcasts authentication events to coroutine and RxJava subscribers through one hot shared
 * flow, which only emit feeds.
 */
package ro.calmero.android.utils.cross_components_observers.user

import io.reactivex.Observable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.rx2.asObservable

object UserAuthenticatedObserverImpl : UserAuthenticatedObserver {

    /**
     * Without replay, events sent before anyone subscribes are lost, and the single extra slot
     * with drop-oldest keeps tryEmit from suspending, so it can be called from non-suspending
     * code.
     */
    override val onUserAuthenticatedFlow: Flow<UserAuthenticatedPayload> = MutableSharedFlow<UserAuthenticatedPayload>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val onUserAuthenticatedObservable: Observable<UserAuthenticatedPayload> =
        onUserAuthenticatedFlow.asObservable()

    /**
     * The cast holds because the property is initialised as a MutableSharedFlow.
     */
    override fun emit(data: UserAuthenticatedPayload) {
        (onUserAuthenticatedFlow as MutableSharedFlow<UserAuthenticatedPayload>).tryEmit(data)
    }
}
