package ro.calmero.android.cleancode.navigation.util

import android.content.Context
import android.os.Bundle

/**
 * Opens a bottom-navigation destination with its arguments.
 */
interface BottomNavigator {
    fun navigateUsing(
        context: Context,
        destination: BottomDestination,
        args: Bundle,
        shouldInterceptNotIdentified: Boolean = false,
    )
}
