package ro.calmero.android.cleancode.navigation.bottom

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ActivityBottomNavigation : Hilt_ActivityBottomNavigation() {
    @Inject
    lateinit var bottomNavTabChangedFlow: BottomNavTabChangedFlow

    @Inject
    lateinit var navDestinationChangedFlow: NavDestinationChangedFlow
}
