/*
 * Broadcasts bottom destination changes through one shared hot flow: triggerNavDestinationChanged
 * emits, and collectors of navDestinationChangedFLow receive each value.
 */
package ro.calmero.android.cleancode.navigation.bottom

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import ro.calmero.android.cleancode.navigation.util.BottomDestination

@Singleton
class NavDestinationChangedFlowImpl @Inject constructor() : NavDestinationChangedFlow {

    /**
     * With replay 1, a late collector first gets the latest destination. DROP_OLDEST means emit
     * never suspends for a slow collector: the oldest buffered value is dropped instead.
     */
    private val _navDestinationChangedFLow = MutableSharedFlow<BottomDestination>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val navDestinationChangedFLow: Flow<BottomDestination> = _navDestinationChangedFLow

    override suspend fun triggerNavDestinationChanged(destination: BottomDestination) {
        _navDestinationChangedFLow.emit(destination)
    }
}
