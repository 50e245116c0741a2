/*
 * Contract pairing a stream of selected tabs with a suspending call that emits one.
 */
package ro.calmero.android.cleancode.navigation.bottom

import kotlinx.coroutines.flow.Flow

interface BottomNavTabChangedFlow {
    val bottomNavTabChangedFlow: Flow<BottomNavTab>

    suspend fun triggerNavTabChanged(tab: BottomNavTab)
}
