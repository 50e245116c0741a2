package ro.calmero.android.testutil

import android.os.Bundle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination

/** Starts the app on the cart tab, as the bottom navigation opens it. */
fun openCartTab(): ActivityBottomNavigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java,
    ActivityBottomNavigation.getStartIntent(RuntimeEnvironment.getApplication(), BottomDestination.Cart, Bundle(), false)).setup().get()
