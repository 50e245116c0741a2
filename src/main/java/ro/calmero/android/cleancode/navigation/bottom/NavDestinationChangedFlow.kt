/*
 * Lets one side announce a change of bottom-navigation destination and another side collect each
 * change as a flow.
 */
package ro.calmero.android.cleancode.navigation.bottom

import kotlinx.coroutines.flow.Flow

import ro.calmero.android.cleancode.navigation.util.BottomDestination

interface NavDestinationChangedFlow {
    val navDestinationChangedFLow: Flow<BottomDestination>

    suspend fun triggerNavDestinationChanged(destination: BottomDestination)
}
