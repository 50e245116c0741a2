/*
 * Holds one shared instance of each cross-component observer, created lazily on first access, so
 * Kotlin callers and Java callers (through the static accessors) publish to and subscribe to the
 * same objects.
 */
package ro.calmero.android.utils.cross_components_observers

import ro.calmero.android.utils.cross_components_observers.badges.BottomNavBadgeObserver
import ro.calmero.android.utils.cross_components_observers.badges.BottomNavBadgeObserverImpl
import ro.calmero.android.utils.cross_components_observers.user.UserAuthenticatedObserver
import ro.calmero.android.utils.cross_components_observers.user.UserAuthenticatedObserverImpl

object CrossComponentsObserverDIHelper {

    @JvmStatic
    val userAuthenticatedObserver: UserAuthenticatedObserver by lazy { UserAuthenticatedObserverImpl }

    @JvmStatic
    val bottomNavBadgeObserver: BottomNavBadgeObserver by lazy { BottomNavBadgeObserverImpl }
}
