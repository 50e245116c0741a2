/*
 * Declares a channel for user-authenticated payloads: emit sends one, and two stream views expose
 * them, a Kotlin Flow and an RxJava Observable.
 */
package ro.calmero.android.utils.cross_components_observers.user

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

interface UserAuthenticatedObserver {
    val onUserAuthenticatedFlow: Flow<UserAuthenticatedPayload>
    val onUserAuthenticatedObservable: Observable<UserAuthenticatedPayload>
    fun emit(data: UserAuthenticatedPayload)
}
