/*
 * Gives Java and Kotlin callers a new empty Bundle on each call and one shared navigator object,
 * which builds its start intent through ActivityBottomNavigation.getStartIntent and launches it
 * from the given Context.
 */
package ro.calmero.android.cleancode.navigation.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation

object NavUtil {

    @JvmStatic
    fun emptyArgs(): Bundle = Bundle()

    /**
     * The navigator that works from any screen: it brings ActivityBottomNavigation to the front with
     * the destination.
     */
    @JvmStatic
    fun findBottomNavigator(): BottomNavigator = ActivityNavigator

    private object ActivityNavigator : BottomNavigator {
        override fun navigateUsing(
            context: Context,
            destination: BottomDestination,
            args: Bundle,
            shouldInterceptNotIdentified: Boolean,
        ) {
            val intent = ActivityBottomNavigation.getStartIntent(context, destination, args, shouldInterceptNotIdentified)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that is not
            // an Activity, such as the application, so only that case adds the flag.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
