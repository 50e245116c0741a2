/*
 * Declares a channel for bottom-navigation badge payloads: emit sends one, and two stream views
 * expose them, a Kotlin Flow and an RxJava Observable.
 */
package ro.calmero.android.utils.cross_components_observers.badges

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

interface BottomNavBadgeObserver {
    val onBadgeEventFlow: Flow<BottomNavBadgePayload>
    val onBadgeEventObservable: Observable<BottomNavBadgePayload>
    fun emit(data: BottomNavBadgePayload)
}
