/*
 * Single app-wide channel through which tab changes are published and observed.
 */
package ro.calmero.android.cleancode.navigation.bottom

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
class BottomNavTabChangedFlowImpl @Inject constructor() : BottomNavTabChangedFlow {

    /**
     * A replay of one hands each new collector the latest tab; with DROP_OLDEST, emit never
     * suspends, so slow collectors may skip intermediate tabs.
     */
    private val _bottomNavTabChangedFlow = MutableSharedFlow<BottomNavTab>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val bottomNavTabChangedFlow: Flow<BottomNavTab> = _bottomNavTabChangedFlow

    override suspend fun triggerNavTabChanged(tab: BottomNavTab) {
        _bottomNavTabChangedFlow.emit(tab)
    }
}
